// Stand-in for the QWeather SDK (a weather server, not served here): a city lookup's answer.
package com.qweather.sdk.bean.geo;

import java.util.List;

public class GeoBean {
    private List<LocationBean> locationBean;

    public GeoBean(List<LocationBean> locationBean) {
        this.locationBean = locationBean;
    }

    public List<LocationBean> getLocationBean() {
        return locationBean;
    }

    public static class LocationBean {
        private String lat;
        private String lon;

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }
    }
}
