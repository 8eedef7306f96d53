/*
 * Receives the splash load result, shows the rendered ad in the given container, and routes every
 * failure to the loader's finishSplash with the caller's TimeoutListener. The ad is shown only
 * when the container is present and the LogoActivity context is not finishing; otherwise the
 * splash ends at once.
 */
package app.ads;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.myapp.fzdt.ui.LogoActivity;

class SplashLoadListener implements TTAdNative.CSJSplashAdListener {
    final AdManager.SplashAdLoader splashAdLoader;
    final AdManager.TimeoutListener timeoutListener;
    final ViewGroup container;
    final Context context;

    SplashLoadListener(AdManager.SplashAdLoader splashAdLoader, AdManager.TimeoutListener listener, ViewGroup container, Context context) {
        this.splashAdLoader = splashAdLoader;
        this.timeoutListener = listener;
        this.container = container;
        this.context = context;
    }

    @Override
    public void onSplashLoadFail(CSJAdError error) {
        splashAdLoader.finishSplash(timeoutListener);
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
        splashAdLoader.finishSplash(timeoutListener);
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd ad) {
        if (ad == null) {
            splashAdLoader.finishSplash(timeoutListener);
            return;
        }

        // The context must be a LogoActivity or the cast throws; a finishing activity ends the
        // splash instead of showing the ad.
        if (container != null && !((LogoActivity)context).isFinishing()) {
            container.removeAllViews();
            ad.showSplashView(container);
        } else {
            splashAdLoader.finishSplash(timeoutListener);
        }

        // Attached after showing, so that closing the ad ends the splash through
        // SplashShowListener.
        ad.setSplashAdListener(new SplashShowListener(this));
    }

    /**
     * Nothing happens on load success; showing waits for onSplashRenderSuccess.
     */
    @Override
    public void onSplashLoadSuccess(CSJSplashAd ad) {

    }

}
