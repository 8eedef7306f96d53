/*
 * Returns whatever TTAdSdk.getAdManager returns, fetching it again on every call instead of
 * holding a reference here.
 */
package app.ads;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Gives the ad SDK's manager, whose createAdNative makes the loader that AdManager shares.
 */
public class AdSdkHolder {
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
