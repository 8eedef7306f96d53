/*
 * Application subclass that publishes itself as a process-wide static context at startup and then
 * triggers the online-switch refresh.
 */
package com.myapp.fzdt;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.myapp.fzdt.util.ConfigUtils;

import app.ads.ScreenUtils;

public class App extends Application {
    public static Context context;

    public static Context getContext() {
        return context;
    }

    // 屏幕宽度（px）
    public static int getScreenWidth(Activity activity) {
        return ScreenUtils.getScreenWidthPx(activity);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before ConfigUtils.refresh runs; until this line executes, getContext returns
        // null.
        context = this;
        // 启动时从云端刷新在线开关
        ConfigUtils.refresh();
    }
}
