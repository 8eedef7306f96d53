/*
 * Drives the home screen's code tab through Robolectric and checks what each tap, shake or
 * shortcut leaves behind: the cached pay type, tab colours, toasts, dialogs, pinned shortcuts and
 * the next started intent. State such as cache entries, cloud rows and installed scheme handlers
 * is set up through the shared base's helpers before startApp, then read back after a click. The
 * shake and distance tests reach the ShakeDetector and LocationManager singletons directly and
 * feed them sensor and location data through Robolectric's shadows. The last test opens the home
 * screen from a shortcut intent twice, once as a cold start and once while it is already running.
 */
package com.myapp.fzdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.content.pm.ShortcutManagerCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.myapp.fzdt.manager.LocationManager;
import com.myapp.fzdt.map.subway.SubwayActivity;
import com.myapp.fzdt.ui.DisActivity;
import com.myapp.fzdt.ui.HomeActivity;
import com.myapp.fzdt.ui.LoginActivity;
import com.myapp.fzdt.ui.VipActivity;
import com.myapp.fzdt.ui.WebActivity;
import com.myapp.fzdt.ui.WorldActivity;
import com.myapp.fzdt.ui.dialogs.GuideDialog;
import com.myapp.fzdt.ui.dialogs.QRCodeDialog;
import com.myapp.fzdt.util.CacheUtils;
import com.myapp.fzdt.util.ConfigUtils;
import com.myapp.jiankangma.beans.CityUrlScheme;
import com.zsl.ccm.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSensor;

import java.util.ArrayList;
import java.util.List;

import app.shake.ShakeDetector;
import cn.bmob.v3.listener.SaveListener;

/** The bus code tab, the shake and the shortcut actions. */
public class CodeTabTest extends AppTestBase {
    /**
     * Scheme URIs that the two pay types launch; a test installs a handler for one of them before
     * expecting it as the started intent's data.
     */
    private static final String ALIPAY = "alipayqr://platformapi/startapp?saId=200011235";
    private static final String WX = "zsl://weixin/pages/qrcode/index.html";

    /**
     * Reads the pay type the tab stored under CACHE_CAR_TYPE in the "CACHE" group, or an empty
     * string when nothing was stored.
     */
    private static String savedType() {
        return (String) CacheUtils.getInstance().get("CACHE", "CACHE_CAR_TYPE", "");
    }

    @Test
    public void payTypeTapIsSavedAndRestylesTheTabs() {
        HomeActivity home = startApp();
        TextView wx = view(home, R.id.tx_code_wx);
        TextView alipay = view(home, R.id.tx_code_alipay);
        // Before any tap the ALIPAY tab is the highlighted one, so the later checks show that the
        // tap swapped the highlight rather than finding it already set.
        assertEquals(Color.WHITE, alipay.getCurrentTextColor());
        click(wx);
        assertEquals("微信", savedType());
        assertEquals(Color.WHITE, wx.getCurrentTextColor());
        assertEquals(Color.BLACK, alipay.getCurrentTextColor());
        ImageView code = view(home, R.id.iv_code);
        // The code image must come from the WX drawable resource, so the tap restyles the picture
        // as well as the labels.
        assertEquals(R.drawable.ic_code_wx, shadowOf(code.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void openBusCodeWithTheSwitchOnLaunchesTheSavedType() {
        // Both the saved type and the switch are stored before startApp, so the tab reads them
        // when it is built.
        put("CACHE_CAR_TYPE", "微信");
        put(ConfigUtils.KEY, true);
        // A handler for the WX scheme must exist, or the launch has no activity to resolve to.
        installAppFor(WX);
        HomeActivity home = startApp();
        click(view(home, R.id.tx_open_bus_code));
        assertEquals(WX, nextStarted().getDataString());
    }

    @Test
    public void openBusCodeWithTheSwitchOffNeedsTheNetworkThenShowsTheCode() {
        put(ConfigUtils.KEY, false);
        HomeActivity home = startApp();
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so that the network can be given back after the offline tap.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        click(view(home, R.id.tx_open_bus_code));
        assertEquals("请先连接网络~", lastToast());
        // While offline the tap stops at the toast, and no dialog of any kind has been shown.
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(cm).setActiveNetworkInfo(network);
        click(view(home, R.id.tx_open_bus_code));
        assertTrue(ShadowDialog.getLatestDialog() instanceof QRCodeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void moreMenuSharesGivesTheMailAndShowsTheGuide() {
        HomeActivity home = startApp();
        String[] titles = {"分享", "反馈", "引导"};
        // The popup is opened again on each round because choosing an item closes it; item i is
        // checked by its title and then chosen through the shadow's listener, and idle runs
        // whatever the choice posted.
        for (int i = 0; i < 3; i++) {
            click(view(home, R.id.iv_more));
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            assertEquals(titles[i], menu.getMenu().getItem(i).getTitle());
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
            idle();
        }
        // Of the three choices only the share starts an activity, a chooser; the feedback choice
        // shows a toast and the guide choice shows a dialog.
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
        assertEquals("联系邮箱：feedback@mail.example", lastToast());
        assertTrue(ShadowDialog.getLatestDialog() instanceof GuideDialog);
    }

    @Test
    public void shortcutDialogCreatesTheShortcutOrOpensTheRating() {
        HomeActivity home = startApp();
        click(view(home, R.id.tx_short));
        // The positive button pins a shortcut labelled "乘车码"; on a second opening, the negative
        // button goes to a market details page.
        clickDialog(DialogAction.POSITIVE);
        assertEquals("乘车码", ShortcutManagerCompat.getShortcuts(home, ShortcutManagerCompat.FLAG_MATCH_PINNED)
                .get(0).getShortLabel());
        click(view(home, R.id.tx_short));
        clickDialog(DialogAction.NEGATIVE);
        assertTrue(nextStarted().getDataString().startsWith("market://details?id="));
    }

    @Test
    public void linksOpenTheirPages() {
        // Saved to the cloud before startApp so that the list DisActivity shows has this entry at
        // position 0.
        CityUrlScheme shared = new CityUrlScheme("杭州公交", "杭州", "hz://ride", "");
        shared.save(new SaveListener<String>() {
            @Override
            public void done(String id, cn.bmob.v3.exception.BmobException e) {
            }
        });
        HomeActivity home = startApp();
        click(view(home, R.id.tx_subway));
        Intent subway = nextStarted();
        assertEquals(SubwayActivity.class.getName(), subway.getComponent().getClassName());
        // The subway link opens SubwayActivity with its page carried in WebActivity.EXTRA_URL.
        assertEquals("https://ccm.example.com/subway.html", subway.getStringExtra(WebActivity.EXTRA_URL));
        click(view(home, R.id.tv_weather_from));
        assertEquals("https://www.qweather.com", nextStarted().getStringExtra(WebActivity.EXTRA_URL));
        click(view(home, R.id.iv_quanping));
        assertEquals(WorldActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(view(home, R.id.tx_cloud));
        Intent cloud = nextStarted();
        assertEquals(DisActivity.class.getName(), cloud.getComponent().getClassName());

        // The ride scheme's handler is only needed from here, where the list entry is tapped.
        installAppFor("hz://ride");
        // The intent that the cloud tap started is replayed into a real DisActivity, and idle lets
        // its list load before the adapter is read.
        DisActivity dis = Robolectric.buildActivity(DisActivity.class, cloud).setup().get();
        idle();
        // The list is the content view's first child, so no id is needed to find it.
        ListView list = (ListView) ((ViewGroup) dis.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("杭州公交", list.getAdapter().getItem(0));
        list.performItemClick(null, 0, 0);
        assertEquals("hz://ride", nextStarted().getDataString());
    }

    @Test
    public void vipBannerDependsOnTheAccount() {
        HomeActivity home = startApp();
        click(view(home, R.id.rl_invite));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // While logged out, the banner sends the user to LoginActivity and shows a toast.
        assertEquals("请先登录~", lastToast());
        login("小明", false, 0);
        click(view(home, R.id.rl_invite));
        assertEquals(VipActivity.class.getName(), nextStarted().getComponent().getClassName());
        login("小红", true, 0);
        click(view(home, R.id.rl_invite));
        // A VIP account gets only the toast, and no activity starts.
        assertNull(nextStarted());
        assertEquals("您已是尊贵的会员~", lastToast());
    }

    @Test
    public void shakePastTheThresholdVibratesAndLaunchesTheSavedType() throws Exception {
        // No pay type is stored, so the expected launch is ALIPAY, and a handler for it is
        // installed here.
        installAppFor(ALIPAY);
        startApp();
        ShakeDetector detector = ShakeDetector.getInstance(RuntimeEnvironment.getApplication());
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // A first accelerometer sample with x at 20 is expected to stay under the shake threshold.
        detector.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{20, 0, 9}).build());
        // Real time passes and the looper idles so that any launch the first sample had scheduled
        // would have shown up; only then does the null check show that it did not fire.
        Thread.sleep(1200);
        idle();
        assertNull(nextStarted());
        // With x at 40 the sample crosses the threshold.
        detector.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{40, 0, 9}).build());
        Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
        // Both effects are polled rather than checked at once: first a vibration of exactly 300
        // ms, then a started activity.
        waitFor(() -> shadowOf(vibrator).getMilliseconds() == 300);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(ALIPAY, nextStarted().getDataString());
    }

    @Test
    public void distanceRunsFromTheLastKnownLocationToTheCachedPoint() {
        // The callback adds each distance it is given to this list.
        List<Double> answers = new ArrayList<>();
        LocationManager.getInstance().requestDistance(answers::add);
        // Before any location fix is known, the callback is not called at all.
        assertTrue(answers.isEmpty());
        android.location.LocationManager lm = (android.location.LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location shanghai = new Location(android.location.LocationManager.GPS_PROVIDER);
        shanghai.setLatitude(31.23);
        shanghai.setLongitude(121.47);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        // With GPS enabled and a simulated fix at 31.23, 121.47, the next request measures from
        // that point to the cached point.
        shadowOf(lm).simulateLocation(shanghai);
        LocationManager.getInstance().requestDistance(answers::add);
        // The answer is in metres; divided by 1000 it must equal 1067 within 5, so 1065000 m gives
        // 1065 and passes.
        assertEquals(1067, answers.get(0) / 1000, 5);
    }

    @Test
    public void destShortcutLaunchesItsScheme() throws Exception {
        installAppFor("hz://ride");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .setAction("com.zsl.ccm.action.dest")
                .putExtra("json", "{\"cityName\":\"杭州公交\",\"url\":\"hz://ride\"}");
        // A cold start with the shortcut's action and json extra launches the url inside the json.
        Robolectric.buildActivity(HomeActivity.class, intent).setup();
        assertEquals("hz://ride", nextStarted().getDataString());
        // While the app runs, the shortcut reaches the open home screen, and no second one whose
        // close would stop the shake.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), 0).launchMode);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // An accelerometer is added so that the shake detector has a sensor to register with.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        startApp();
        // The same shortcut intent, delivered to the home screen that is already running, launches
        // the url again.
        homeController.newIntent(intent);
        assertEquals("hz://ride", nextStarted().getDataString());
        // After the new intent, the shake listener is still registered.
        assertTrue(shadowOf(sensors).hasListener(ShakeDetector.getInstance(RuntimeEnvironment.getApplication())));
    }
}
