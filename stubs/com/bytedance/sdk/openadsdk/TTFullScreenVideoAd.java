// Stand-in for the Pangle ad SDK (an ad service, not served here): a blank placeholder full-screen
// ad laid over the activity, which ends after its play time or on a tap.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class TTFullScreenVideoAd {
    public static final long PLAY_MILLIS = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FullScreenVideoAdInteractionListener listener;
    private View view;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        view = new View(activity);
        view.setBackgroundColor(Color.BLACK);
        // A tap ends the ad here, and neither onAdVideoBarClick nor onSkippedVideo is ever called;
        // the Pangle ad reports those for a tap on its bar and for its skip control.
        view.setOnClickListener(v -> close());
        content.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (listener != null) listener.onAdShow();
        handler.postDelayed(() -> {
            if (listener != null) listener.onVideoComplete();
            close();
        }, PLAY_MILLIS);
    }

    private void close() {
        if (view == null) return;
        handler.removeCallbacksAndMessages(null);
        ((ViewGroup) view.getParent()).removeView(view);
        view = null;
        if (listener != null) listener.onAdClose();
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
