/*
 * Holds a coordinate pair as strings, which LocationManager parses with Double.parseDouble.
 */
package com.myapp.fzdt.hwlocation;

public class MyPoint {
    public String latitude;
    public String longitude;

    public MyPoint(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
