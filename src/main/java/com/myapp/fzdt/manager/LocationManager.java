/*
 * Singleton that reads the cached location for a target point and measures the straight-line
 * distance to it from the newest last-known fix among the enabled providers. It never asks for a
 * new fix and only uses what the system already holds. The listener is called synchronously on the
 * caller's thread, or not at all.
 */
package com.myapp.fzdt.manager;

import android.content.Context;
import android.location.Location;

import com.myapp.fzdt.App;
import com.myapp.fzdt.hwlocation.MyPoint;
import com.myapp.fzdt.map.beans.MyLocation;
import com.myapp.fzdt.util.CacheUtils;
import com.myapp.fzdt.util.JsonConverter;
import com.myapp.jiankangma.ui.CodeFragment;

/**
 * Distance from the device's last known location to the cached location's point.
 */
public class LocationManager {
    private static final LocationManager instance = new LocationManager();

    public static LocationManager getInstance() {
        return instance;
    }

    // 缓存的定位点，没有时为默认经纬度
    public MyPoint getCachedPoint() {
        String json = (String) CacheUtils.getInstance().get("CACHE", "CACHE_MY_LOCATION", "");
        MyLocation location = json.isEmpty() ? null : JsonConverter.getInstance().fromJson(json, MyLocation.class);
        // Falls back to CodeFragment's default coordinates both when nothing is cached and when
        // the cached location has no point, so callers always get a non-null MyPoint.
        if (location == null || location.point == null) {
            return new MyPoint(CodeFragment.defaultLatitude, CodeFragment.defaultLongitude);
        }
        return location.point;
    }

    // 没有已知位置时不回调
    public void requestDistance(DistanceListener listener) {
        android.location.LocationManager lm =
                (android.location.LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        try {
            // getProviders(true) lists only enabled providers; the loop keeps the fix with the
            // latest getTime, so a network fix from 10:01 beats a GPS fix from 09:50.
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) last = location;
            }
        } catch (SecurityException e) {
            // Without location permission these calls throw SecurityException, and the method
            // leaves without calling the listener.
            return;
        }
        if (last == null) return;
        MyPoint point = getCachedPoint();
        float[] result = new float[1];
        // distanceBetween writes the distance in meters into result[0], and that float is widened
        // to double for the listener.
        Location.distanceBetween(last.getLatitude(), last.getLongitude(),
                Double.parseDouble(point.latitude), Double.parseDouble(point.longitude), result);
        listener.onDistance(result[0]);
    }

    public interface DistanceListener {
        void onDistance(double dis);
    }
}
