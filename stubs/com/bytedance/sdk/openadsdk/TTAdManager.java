// Stand-in for the Pangle ad SDK's manager (TTAdManager): makes the ad loader.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
