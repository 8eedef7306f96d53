// Stand-in for the Pangle ad SDK (an ad service, not served here): gives the manager of the
// placeholder ads.
package com.bytedance.sdk.openadsdk;

public final class TTAdSdk {
    private static final TTAdManager MANAGER = context -> new PlaceholderAdNative(context);

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
