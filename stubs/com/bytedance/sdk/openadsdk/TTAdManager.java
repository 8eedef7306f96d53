// Stand-in for the Pangle ad SDK (an ad service, not served here): the SDK's manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
