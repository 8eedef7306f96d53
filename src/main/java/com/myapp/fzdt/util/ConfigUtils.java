/*
 * Keeps the online switch in the CACHE preferences: refresh copies the first cloud config row's
 * flag there, and isEnabled reads it back.
 */
package com.myapp.fzdt.util;

import com.myapp.fzdt.user.beans.ccm_config;

import java.util.List;

import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.FindListener;

/**
 * The app's online switch: the value last read from the cloud config row, cached under one key.
 * Until a value is known, the caller's default answers.
 */
public class ConfigUtils {
    public static final String KEY = "CACHE_CONFIG_ENABLED";

    public static boolean isEnabled(boolean defaultValue) {
        // The default must stay a Boolean, so that CacheUtils reads a boolean and the cast holds.
        return (Boolean) CacheUtils.getInstance().get("CACHE", KEY, defaultValue);
    }

    // 启动时刷新一次
    public static void refresh() {
        new BmobQuery<ccm_config>().findObjects(new FindListener<ccm_config>() {
            @Override
            public void done(List<ccm_config> list, BmobException e) {
                // On an error or when there are no rows, the cache is left alone, so the last
                // known value, or else the caller's default, stays in force.
                if (e == null && list != null && !list.isEmpty()) {
                    CacheUtils.getInstance().put("CACHE", KEY, list.get(0).isEnabled());
                }
            }
        });
    }
}
