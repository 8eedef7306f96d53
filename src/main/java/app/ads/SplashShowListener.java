/*
 * Ends the splash when the shown ad closes, reaching the loader and TimeoutListener through the
 * SplashLoadListener that created it; show and click events are ignored.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

class SplashShowListener implements CSJSplashAd.SplashAdListener {
    final SplashLoadListener splashLoadListener;

    SplashShowListener(SplashLoadListener splashLoadListener) {
        this.splashLoadListener = splashLoadListener;
    }

    @Override
    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
    }

    @Override
    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
    }

    @Override
    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
        splashLoadListener.splashAdLoader.finishSplash(splashLoadListener.timeoutListener);
    }
}
