/*
 * Resolves the server base URL from string resources through App's static context, so it only
 * works after App.onCreate has run.
 */
package com.myapp.fzdt.config;

import com.myapp.fzdt.App;
import com.zsl.ccm.R;

public class UrlConfig {
    // 服务端地址，见 res/values/strings.xml 的 base_url
    public static String baseUrl() {
        return App.getContext().getString(R.string.base_url);
    }
}
