/*
 * Builds WebActivity's intent with the same extras, then retargets it to this subclass.
 */
package com.myapp.fzdt.map.subway;

import android.content.Context;
import android.content.Intent;

import com.myapp.fzdt.ui.WebActivity;

// 地铁图页面
public class SubwayActivity extends WebActivity {
    public static Intent newIntent(Context context, String url, String title) {
        return WebActivity.newIntent(context, url, title).setClass(context, SubwayActivity.class);
    }
}
