/*
 * Checks the splash screen and the ad placements driven by the online switch, running the app
 * under Robolectric on AppTestBase's fake clock. The splash tests watch LogoActivity finish and
 * hand off to HomeActivity. The others read ad views and loader state from AdManager, and flip the
 * switch through ConfigUtils' cache key.
 */
package com.myapp.fzdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.AdManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.myapp.fzdt.ui.HomeActivity;
import com.myapp.fzdt.ui.LogoActivity;
import com.myapp.fzdt.user.beans.ccm_config;
import com.myapp.fzdt.util.ConfigUtils;
import com.zsl.ccm.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

/** The splash and the ads of the bus code tab. */
public class AdsTest extends AppTestBase {

    @Test
    public void splashShowsThenEndsInHomeByItsTime() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // After 100 ms the splash view is in place; the assertions below place the finish between
        // 2.1 s and 3.1 s on the clock.
        idleFor(100);
        ViewGroup container = view(logo, R.id.splash_container);
        assertEquals(1, container.getChildCount());
        idleFor(2000);
        assertFalse(logo.isFinishing());
        idleFor(1000);
        assertTrue(logo.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // A second null start shows that the splash asked for HomeActivity only once.
        assertEquals(null, nextStarted());
    }

    @Test
    public void tappingTheSplashEndsItAtOnce() {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        idleFor(100);
        // No clock time passes beyond the click's own idle, yet the activity is already finishing.
        click(((ViewGroup) view(logo, R.id.splash_container)).getChildAt(0));
        assertTrue(logo.isFinishing());
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "+xhdpi")
    public void switchOnShowsTheExpressAdAndOneFullScreenAd() {
        HomeActivity home = startApp();
        FrameLayout top = view(home, R.id.flTop);
        assertEquals(View.VISIBLE, top.getVisibility());
        assertEquals(1, top.getChildCount());
        // The express slot is asked for by its own id, in dp: the screen's width less 40, and 200.
        AdSlot slot = ReflectionHelpers.getField(AdManager.getInstance().getExpressLoader().expressAd, "slot");
        assertEquals(AdManager.getInstance().getExpressCodeId(), slot.codeId);
        assertEquals(320f, slot.expressWidth, 0);
        assertEquals(200f, slot.expressHeight, 0);
        assertEquals(View.VISIBLE, view(home, R.id.iv_code).getVisibility());
        ViewGroup content = view(home, android.R.id.content);
        // Two children in the content frame means a full-screen ad view sits over the layout;
        // after 5 s only the layout is left.
        assertEquals(2, content.getChildCount());
        idleFor(5000);
        assertEquals(1, content.getChildCount());
        homeController.pause().stop().destroy();
        // Destroying the home screen must clear the full-screen ad held by the loader.
        assertEquals(null, AdManager.getInstance().getFullScreenLoader().fullScreenAd);
    }

    @Test
    public void cloudConfigRowSetsTheSwitch() {
        // The default answers while the store has no config row and nothing is cached.
        assertTrue(ConfigUtils.isEnabled(true));
        new ccm_config(false).save(new SaveListener<String>() {
            @Override
            public void done(String id, BmobException e) {
            }
        });
        ConfigUtils.refresh();
        // refresh answers through a listener, so idling lets its result reach the cache before the
        // check.
        idle();
        assertFalse(ConfigUtils.isEnabled(true));
    }

    @Test
    public void switchOffOnResumeHidesTheAds() {
        HomeActivity home = startApp();
        // Only the cache changes here; the ads are expected to go on the next resume, not at once.
        put(ConfigUtils.KEY, false);
        comeBack();
        FrameLayout top = view(home, R.id.flTop);
        assertEquals(View.GONE, top.getVisibility());
        assertEquals(0, top.getChildCount());
        assertEquals(View.GONE, view(home, R.id.ll_type).getVisibility());
    }
}
