package com.myapp.fzdt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.myapp.fzdt.ui.HomeActivity;
import com.myapp.fzdt.ui.LogoActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

    @Before
    public void resetProcess() {
        // CodeFragment's pulse animation repeats forever: frames run only as the clock moves.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
        ReflectionHelpers.setStaticField(app.shake.ShakeDetector.class, "instance", null);
        ReflectionHelpers.setStaticField(app.ads.AdManager.class, "instance", null);
        ReflectionHelpers.setStaticField(com.myapp.fzdt.data.repository.RecordRepository.class, "instance", null);
        Map<?, ?> tables = ReflectionHelpers.getStaticField(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "cn.bmob.v3.BmobStore"), "TABLES");
        tables.clear();
    }

    /** Runs the main looper's due tasks until the condition holds, letting background threads answer. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts LogoActivity and lets the splash end, then starts the HomeActivity it asked for. */
    protected HomeActivity startApp() {
        ActivityController<LogoActivity> logo = Robolectric.buildActivity(LogoActivity.class).setup();
        idleFor(6000);
        Intent home = shadowOf(logo.get()).getNextStartedActivity();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        idleFor(100);
        return activity;
    }

    /** Moves the clock on, running what falls due, frames included. */
    protected static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    protected static <T extends View> T view(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
