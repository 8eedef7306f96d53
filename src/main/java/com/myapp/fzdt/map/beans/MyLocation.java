/*
 * Location bean with province, city, district, code and a MyPoint; LocationManager reads it back
 * from cached JSON and uses only point, falling back to defaults when point is null.
 */
package com.myapp.fzdt.map.beans;

import com.myapp.fzdt.hwlocation.MyPoint;

public class MyLocation {
    public String province;
    public String city;
    public String district;
    public String code;
    public MyPoint point;

    public MyLocation(String province, String city, String district, String code, MyPoint point) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.code = code;
        this.point = point;
    }
}
