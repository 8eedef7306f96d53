// Stand-in for the QWeather SDK (a weather server, not served here): GETs the public v7 weather-now
// and v2 city-lookup JSON from the host in the system property qweather.host (by default the public
// services), with the key in qweather.key, and answers the listener off the main thread.
package com.qweather.sdk.view;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.qweather.sdk.bean.base.Code;
import com.qweather.sdk.bean.geo.GeoBean;
import com.qweather.sdk.bean.weather.WeatherNowBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.Consumer;

public final class QWeather {
    private static final Gson GSON = new Gson();

    private QWeather() {
    }

    public static void getWeatherNow(Context context, String location, OnResultWeatherNowListener listener) {
        request("https://devapi.qweather.com", "/v7/weather/now", location, listener::onError, json -> {
            JsonElement now = json.get("now");
            listener.onSuccess(new WeatherNowBean(code(json),
                    now == null ? null : GSON.fromJson(now, WeatherNowBean.NowBaseBean.class)));
        });
    }

    public static void getGeoCityLookup(Context context, String location, OnResultGeoListener listener) {
        request("https://geoapi.qweather.com", "/v2/city/lookup", location, listener::onError, json -> {
            JsonElement places = json.get("location");
            // Unlike the SDK's GeoBean, which has getCode, no status code is kept here, so an
            // answer without a location array reaches onSuccess with a null list.
            listener.onSuccess(new GeoBean(places == null ? null
                    : GSON.fromJson(places, new TypeToken<List<GeoBean.LocationBean>>() { }.getType())));
        });
    }

    /** Answers off the main thread: the JSON, or the failure. */
    private static void request(String defaultHost, String path, String location,
                                Consumer<Throwable> onError, Consumer<JsonObject> onJson) {
        new Thread(() -> {
            JsonObject json;
            try {
                json = get(defaultHost, path, location);
            } catch (IOException | RuntimeException e) {
                onError.accept(e);
                return;
            }
            onJson.accept(json);
        }).start();
    }

    private static Code code(JsonObject json) {
        return Code.valueOfCode(json.has("code") ? json.get("code").getAsString() : "");
    }

    private static JsonObject get(String defaultHost, String path, String location) throws IOException {
        String url = System.getProperty("qweather.host", defaultHost) + path
                + "?location=" + URLEncoder.encode(location, "UTF-8")
                + "&key=" + URLEncoder.encode(System.getProperty("qweather.key", ""), "UTF-8");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return GSON.fromJson(out.toString(StandardCharsets.UTF_8.name()), JsonObject.class);
        } finally {
            connection.disconnect();
        }
    }

    public interface OnResultWeatherNowListener {
        void onError(Throwable e);

        void onSuccess(WeatherNowBean weatherNowBean);
    }

    public interface OnResultGeoListener {
        void onError(Throwable e);

        void onSuccess(GeoBean geoBean);
    }
}
