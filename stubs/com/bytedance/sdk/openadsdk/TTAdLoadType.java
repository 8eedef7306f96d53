// Stand-in for the Pangle ad SDK (an ad service, not served here).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    LOAD
}
