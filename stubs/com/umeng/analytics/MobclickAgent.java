// Stand-in for the Umeng analytics SDK (an analytics service, not served here): logs page start and
// end.
package com.umeng.analytics;

import android.util.Log;

public final class MobclickAgent {
    private MobclickAgent() {
    }

    public static void onPageStart(String page) {
        // Only logs the page; the SDK also records the visit for its statistics.
        Log.i("MobclickAgent", "page start: " + page);
    }

    public static void onPageEnd(String page) {
        Log.i("MobclickAgent", "page end: " + page);
    }
}
