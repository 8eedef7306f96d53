// Stand-in for the QWeather SDK (a weather server, not served here): the weather now.
package com.qweather.sdk.bean.weather;

import com.qweather.sdk.bean.base.Code;

public class WeatherNowBean {
    private Code code;
    private NowBaseBean now;

    public WeatherNowBean(Code code, NowBaseBean now) {
        this.code = code;
        this.now = now;
    }

    public Code getCode() {
        return code;
    }

    public NowBaseBean getNow() {
        return now;
    }

    /**
     * Holds only five fields; QWeather's now data also has feelsLike, windSpeed, pressure and
     * more, which are dropped here.
     */
    public static class NowBaseBean {
        private String text;
        private String temp;
        private String windDir;
        private String windScale;
        private String humidity;

        public String getText() {
            return text;
        }

        public String getTemp() {
            return temp;
        }

        public String getWindDir() {
            return windDir;
        }

        public String getWindScale() {
            return windScale;
        }

        public String getHumidity() {
            return humidity;
        }
    }
}
