/*
 * Holds one city's ride-code entry: a display name, a short name, the URL that SchemeLauncher
 * opens, and a detail URL. As a BmobObject it can be saved as a cloud row.
 */
package com.myapp.jiankangma.beans;

import cn.bmob.v3.BmobObject;

/**
 * A city's ride-code scheme. Shared schemes are also rows of the cloud table of this name.
 */
public class CityUrlScheme extends BmobObject {
    public String cityName;
    public String shortName;
    public String url;
    public String detailUrl;

    public CityUrlScheme(String cityName, String shortName, String url, String detailUrl) {
        this.cityName = cityName;
        this.shortName = shortName;
        this.url = url;
        this.detailUrl = detailUrl;
    }
}
