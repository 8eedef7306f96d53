/*
 * Shared Robolectric harness for app tests. It resets process-wide state and drives the main
 * looper on a fake clock in 16 ms frame steps. It also walks the app's start from LogoActivity
 * into a HomeActivity whose controller it keeps for later lifecycle calls. Helpers find views,
 * click, press dialog buttons, read started intents and toasts, write CACHE preferences, register
 * a handler for a URL and sign in a cloud user.
 */
package com.myapp.fzdt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.myapp.fzdt.ui.HomeActivity;
import com.myapp.fzdt.ui.LogoActivity;

import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.myapp.fzdt.manager.UserManager;
import com.myapp.fzdt.user.beans.ccm_user;
import com.myapp.fzdt.user.login.OauthInfo;
import com.myapp.fzdt.util.CacheUtils;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as it starts on a device, from LogoActivity past the splash to HomeActivity.
 * Singletons outlive a test in Robolectric's class loader, so they are reset before each one.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Set by startApp and used by comeBack and by tests to drive the home screen's lifecycle; it
     * stays null until startApp runs.
     */
    protected ActivityController<HomeActivity> homeController;

    @Before
    public void resetProcess() {
        // CodeFragment's pulse animation repeats forever: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
        // A 16 ms frame delay matches the step size of idleFor, so each step can reach the next
        // frame.
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
        // These static instance fields are set to null so that no object from an earlier test
        // survives into this one.
        ReflectionHelpers.setStaticField(app.shake.ShakeDetector.class, "instance", null);
        ReflectionHelpers.setStaticField(app.ads.AdManager.class, "instance", null);
        ReflectionHelpers.setStaticField(com.myapp.fzdt.data.repository.RecordRepository.class, "instance", null);
        // The in-memory cloud tables are emptied so that rows saved by one test, such as config or
        // user rows, are not found by the next. The class is loaded through the test's class
        // loader so the cleared map is the one the app code sees.
        Map<?, ?> tables = ReflectionHelpers.getStaticField(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "cn.bmob.v3.BmobStore"), "TABLES");
        tables.clear();
    }

    /** Runs the main looper's due tasks until the condition holds, letting background threads answer. */
    protected static void waitFor(BooleanSupplier condition) {
        // The 10 s limit is real wall time, not fake clock time, because background threads run on
        // real time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each pass moves the fake clock by one frame before checking, so results posted back
            // to the main looper get delivered.
            idleFor(16);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            try {
                // The real sleep gives background threads time to finish and post back.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts LogoActivity and lets the splash end, then starts the HomeActivity it asked for. */
    protected HomeActivity startApp() {
        ActivityController<LogoActivity> logo = Robolectric.buildActivity(LogoActivity.class).setup();
        // Six seconds of clock is well past the splash, which ends by about 3 s, so LogoActivity
        // has asked for HomeActivity by now.
        idleFor(6000);
        // HomeActivity is built separately from the recorded intent, because Robolectric only
        // records started activities and does not launch them.
        Intent home = shadowOf(logo.get()).getNextStartedActivity();
        homeController = Robolectric.buildActivity(HomeActivity.class, home).setup();
        // A short idle lets the new screen's first frames and posts run.
        idleFor(100);
        return homeController.get();
    }

    /** Moves the clock on, running what falls due, frames included. */
    protected static void idleFor(long millis) {
        // Runs in steps of at most 16 ms: 100 ms runs as six 16 ms steps and one 4 ms step.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(Math.min(16, millis - t)));
        }
    }

    /** Runs what is due, and what that posts in turn (posts land a moment later on the clock). */
    protected static void idle() {
        // 64 ms is four frame steps, enough for a task that posts another task with a short delay.
        idleFor(64);
    }

    protected static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The fragment of the given tab: 0 乘车码, 1 快捷, 2 地图, 3 账本, 4 我的. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T tab(HomeActivity home, int index) {
        // Relies on the fragment manager listing the tab fragments in tab order.
        return (T) home.getSupportFragmentManager().getFragments().get(index);
    }

    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** Clicks a button of the latest material dialog. */
    protected static void clickDialog(DialogAction action) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // click also idles, so the button's callback has run by the time this returns.
        click(dialog.getActionButton(action));
    }

    protected static Intent nextStarted() {
        // Each call consumes one recorded start; null means none are left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void put(String key, Object value) {
        // Writes to the same CACHE file the app reads, for example ConfigUtils.KEY.
        CacheUtils.getInstance().put("CACHE", key, value);
    }

    /** Lets the device open the given URL scheme. */
    protected static void installAppFor(String url) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "other.app";
        info.activityInfo.name = "other.app.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    /** Makes a cloud user and signs in as it. */
    protected static OauthInfo login(String nickname, boolean vip, double balance) {
        ccm_user user = new ccm_user(nickname);
        user.setViptype(vip ? 1 : 0);
        user.setBalance(balance);
        user.save(new SaveListener<String>() {
            @Override
            public void done(String id, BmobException e) {
            }
        });
        OauthInfo info = new OauthInfo();
        // The object id is read straight after save(), without waiting for the listener, and
        // serves as both the user id and the invite code.
        info.userid = user.getObjectId();
        info.nickname = nickname;
        info.invitecode = user.getObjectId();
        info.isVip = vip;
        info.balance = balance;
        // isReward and avatar are left at false and null.
        UserManager.getInstance().saveUserInfo(info);
        return info;
    }

    /** Pauses and resumes the home screen, as when the user comes back to it. */
    protected void comeBack() {
        // A pause and then a resume, followed by an idle, so work done on resume has run when this
        // returns.
        homeController.pause().resume();
        idle();
    }
}
