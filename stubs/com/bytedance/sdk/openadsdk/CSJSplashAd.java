// Stand-in for the Pangle ad SDK (an ad service, not served here): a blank placeholder splash that
// closes after its display time or on a tap.
package com.bytedance.sdk.openadsdk;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class CSJSplashAd {
    public static final long DISPLAY_MILLIS = 3000;
    public static final int CLOSE_TIME_OVER = 1;
    public static final int CLOSE_CLICK = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SplashAdListener listener;
    private boolean closed;

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        View view = new View(container.getContext());
        view.setBackgroundColor(Color.WHITE);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onSplashAdClick(this);
            close(CLOSE_CLICK);
        });
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        handler.post(() -> {
            if (listener != null) listener.onSplashAdShow(this);
        });
        handler.postDelayed(() -> close(CLOSE_TIME_OVER), DISPLAY_MILLIS);
    }

    private void close(int type) {
        if (closed) return;
        closed = true;
        handler.removeCallbacksAndMessages(null);
        if (listener != null) listener.onSplashAdClose(this, type);
    }

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
