/*
 * Runs a local HTTP server for the weather-now and city-lookup paths and points the app at it
 * through the qweather.host system property, recording the query string of every weather request.
 * Each test starts the app and checks one behaviour: filling the weather block, hiding it on a
 * failed answer, limiting pulled reloads, choosing a city, dropping answers that arrive after the
 * activity is gone, the map tiles' page links, and the layer panel of WorldActivity. The held
 * latch lets a test keep both server paths from answering until it counts the latch down, so that
 * it can act while requests are still open.
 */
package com.myapp.fzdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.myapp.fzdt.ui.HomeActivity;
import com.myapp.fzdt.ui.WebActivity;
import com.myapp.fzdt.ui.WorldActivity;
import com.myapp.fzdt.util.CacheUtils;
import com.sun.net.httpserver.HttpServer;
import com.zsl.ccm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/** Weather and map of a place, the city picker, the map tabs and the layers. */
public class WeatherMapTest extends AppTestBase {
    /**
     * The canned answer with code 200; answerNotOkHidesTheWeather swaps in a 401 answer through
     * nowAnswer.
     */
    private static final String NOW = "{\"code\":\"200\",\"now\":{\"text\":\"晴\",\"temp\":\"20\","
            + "\"windDir\":\"东北风\",\"windScale\":\"3\",\"humidity\":\"40\"}}";
    private HttpServer server;
    /**
     * The server's pool threads add to these lists while the test thread reads them, hence a
     * thread-safe list.
     */
    private final List<String> weatherQueries = new CopyOnWriteArrayList<>();
    /**
     * Both fields are set on the test thread and read on the server's threads, so they are
     * volatile.
     */
    private volatile String nowAnswer = NOW;
    private volatile CountDownLatch held;

    @Before
    public void startWeatherServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the host
        // property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/v7/weather/now", exchange -> {
            // The query is recorded before any hold, so a held request already counts in
            // weatherQueries.
            weatherQueries.add(exchange.getRequestURI().getQuery());
            await();
            reply(exchange, nowAnswer);
        });
        server.createContext("/v2/city/lookup", exchange -> {
            await();
            // Always one place. Its lon,lat of 116.40,39.90 is what pickedCityShowsItsWeather
            // expects in the next weather query.
            reply(exchange, "{\"code\":\"200\",\"location\":[{\"name\":\"北京\",\"lat\":\"39.90\",\"lon\":\"116.40\"}]}");
        });
        // A pool instead of the default single thread, so a request waiting on the latch does not
        // block the other path.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        // Set only after start, because the port is known only once the server is bound.
        System.setProperty("qweather.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** While a latch is held, a request is answered only once the test lets it go. */
    private void await() {
        try {
            CountDownLatch latch = held;
            // When held is null, the request is answered at once. A held request waits at most 10
            // seconds and is then answered anyway, so a test that never counts down does not hang
            // the server.
            if (latch != null) latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set for the pool thread instead of swallowing it.
            Thread.currentThread().interrupt();
        }
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, String body) throws java.io.IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // The length is sent in advance; closing the body stream then completes the exchange.
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    @After
    public void stopWeatherServer() {
        server.stop(0);
        // Moves the host property off this server's port after the server stops.
        System.setProperty("qweather.host", "http://127.0.0.1:9");
    }

    private static String text(HomeActivity home, int id) {
        return ((TextView) view(home, id)).getText().toString();
    }

    /**
     * Reads the request Glide keeps in the view's tag and takes its private model field by
     * reflection, which is the object passed to Glide's load. It fails if the image has no request
     * yet or the field is renamed.
     */
    private static Object glideModel(ImageView image) {
        Object request = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        return ReflectionHelpers.getField(request, "model");
    }

    @Test
    public void cachedLocationWeatherFillsTheBlock() {
        HomeActivity home = startApp();
        waitFor(() -> "晴".equals(text(home, R.id.tv_weather)));
        // The query gives lon,lat; the same 116.41,39.92 point appears as the center of the map
        // image checked below.
        assertEquals("location=116.41,39.92&key=", weatherQueries.get(0));
        // The text fields are built from the canned answer: temperature 20 gives 20°c, wind
        // direction and scale 3 give the wind text with 3级, and humidity 40 gives 湿度 40%.
        assertEquals("20°c", text(home, R.id.tv_weather_temperature));
        assertEquals("东北风 3级", text(home, R.id.tv_weather_wind));
        assertEquals("湿度 40%", text(home, R.id.tv_weather_humidit));
        assertEquals(View.VISIBLE, view(home, R.id.rl_weather).getVisibility());
        assertTrue(glideModel(view(home, R.id.iv_map)).toString().contains("center=116.41,39.92"));
    }

    @Test
    public void answerNotOkHidesTheWeather() {
        nowAnswer = "{\"code\":\"401\"}";
        HomeActivity home = startApp();
        // Code 401 counts as a failed answer, so the weather block is set to GONE instead of being
        // filled.
        waitFor(() -> view(home, R.id.rl_weather).getVisibility() == View.GONE);
    }

    @Test
    public void pullReloadsAtMostOnceInTenMinutes() {
        HomeActivity home = startApp();
        // Waits for the start-up request so that the pulls below are counted from one.
        waitFor(() -> weatherQueries.size() == 1);
        SwipeRefreshLayout refresh = view(home, R.id.srLayout);
        // SwipeRefreshLayout has no getter for its listener, so the private field is read to fire
        // a pull without a swipe.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(refresh, "mListener");
        pull.onRefresh();
        // The first pull after start goes through, making two queries.
        waitFor(() -> weatherQueries.size() == 2);
        // The spinner is turned on by hand so that the check below can show that the refused pull
        // turns it off again.
        refresh.setRefreshing(true);
        pull.onRefresh();
        assertTrue(!refresh.isRefreshing());
        // Gives a stray request half a second to arrive, so that the count of two shows the second
        // pull was refused.
        idleFor(500);
        assertEquals(2, weatherQueries.size());
    }

    @Test
    public void pickedCityShowsItsWeather() {
        HomeActivity home = startApp();
        waitFor(() -> weatherQueries.size() == 1);
        click(view(home, R.id.tv_weather_city));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The third picker in the dialog is the district. Its first value is 东城区, and index 2
        // gives the 朝阳区 seen in the city label.
        NumberPicker district = findPickers(picker.getWindow().getDecorView(), 2);
        assertEquals("东城区", district.getDisplayedValues()[district.getValue()]);
        district.setValue(2);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> weatherQueries.size() == 2);
        // The second query uses the lon,lat of the lookup answer, 116.40,39.90, not the cached
        // point.
        assertEquals("location=116.40,39.90&key=", weatherQueries.get(1));
        assertEquals("北京市·朝阳区", text(home, R.id.tv_weather_city));
    }

    @Test
    public void answersAfterLeavingTheTabAreDropped() throws Exception {
        HomeActivity home = startApp();
        waitFor(() -> weatherQueries.size() == 1);
        // From here on, both server paths hold their answers.
        held = new CountDownLatch(1);
        click(view(home, R.id.tv_weather_city));
        // Confirming the default city opens a held lookup; the pull below opens a held weather
        // request, which is already recorded, making the count two.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(view(home, R.id.srLayout), "mListener")).onRefresh();
        waitFor(() -> weatherQueries.size() == 2);
        // The activity is destroyed while both answers are still held.
        homeController.pause().stop().destroy();
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Crashes from the late answers would land on whichever thread runs them, so a default
        // handler collects them instead of failing elsewhere.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            held.countDown();
            // The sleep lets the server threads send and the app's network threads take in the
            // answers; idle then runs whatever they posted to the main looper.
            Thread.sleep(1000);
            idle();
        } finally {
            // The previous handler is restored even on failure, so later tests are not affected.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Compared as a string so that a failure prints the collected exceptions.
        assertEquals("[]", crashes.toString());
    }

    private static NumberPicker findPickers(View root, int index) {
        List<NumberPicker> found = new java.util.ArrayList<>();
        collect(root, found);
        // Throws IndexOutOfBoundsException if the tree holds fewer pickers than index + 1.
        return found.get(index);
    }

    private static void collect(View view, List<NumberPicker> found) {
        // A NumberPicker is itself a ViewGroup; the else keeps its inner children from being
        // searched.
        if (view instanceof NumberPicker) found.add((NumberPicker) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    @Test
    public void mapTilesOpenTheirPages() {
        HomeActivity home = startApp();
        int[] tiles = {R.id.rl_china, R.id.rl_world, R.id.rl_china_2, R.id.rl_world_2, R.id.rl_china_3, R.id.rl_world_3};
        // Paired by position with tiles: the first tile's URL must end in 0135, and so on. The
        // trailing %22 is an encoded double quote.
        String[] ids = {"0135", "0096", "0065", "0085", "0045", "0671"};
        for (int i = 0; i < tiles.length; i++) {
            click(view(home, tiles[i]));
            Intent page = nextStarted();
            assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
            assertTrue(page.getStringExtra(WebActivity.EXTRA_URL).endsWith(ids[i] + "%22"));
        }
    }

    @Test
    public void layerPanelSavesTheChoiceAndReloadsTheMap() {
        // Built on its own, without going through the home screen.
        WorldActivity world = Robolectric.buildActivity(WorldActivity.class).setup().get();
        ImageView map = world.findViewById(R.id.iv_world_map);
        // By default the image layer comes with the names layer cia_c, and the first layer's mark
        // is shown.
        assertTrue(glideModel(map).toString().contains("layers=img_c,cia_c&"));
        assertEquals(View.VISIBLE, world.findViewById(R.id.iv_one).getVisibility());
        click(world.findViewById(R.id.switchName));
        // Turning names off stores false under CACHE_SWITCH_NAME and reloads the map without
        // cia_c.
        assertEquals(false, CacheUtils.getInstance().get("CACHE", "CACHE_SWITCH_NAME", true));
        assertTrue(glideModel(map).toString().contains("layers=img_c&"));
        click(world.findViewById(R.id.rl_vec_c));
        assertEquals("vec_c", CacheUtils.getInstance().get("CACHE", "CACHE_LAYER_TYPE", ""));
        // Choosing the vector layer stores vec_c, moves the mark from the first row to the second,
        // and reloads with vec_c alone, since names are still off.
        assertEquals(View.GONE, world.findViewById(R.id.iv_one).getVisibility());
        assertEquals(View.VISIBLE, world.findViewById(R.id.iv_two).getVisibility());
        assertTrue(glideModel(map).toString().contains("layers=vec_c&"));
    }
}
