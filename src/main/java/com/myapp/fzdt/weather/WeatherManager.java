/*
 * Fetches current weather for a "longitude,latitude" string through the QWeather SDK using the app
 * context, and hands the result to the caller's listener.
 */
package com.myapp.fzdt.weather;

import com.myapp.fzdt.App;
import com.qweather.sdk.view.QWeather;

public class WeatherManager {
    private static final WeatherManager instance = new WeatherManager();

    public static WeatherManager getInstance() {
        return instance;
    }

    // 实时天气，lonLat 为 "经度,纬度"
    public void queryNow(String lonLat, QWeather.OnResultWeatherNowListener listener) {
        QWeather.getWeatherNow(App.getContext(), lonLat, listener);
    }
}
