// Stand-in for the Pangle (ByteDance) ad SDK's TTAdManager (the SDK is not served; plain stand-in, no real ads).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    /** The stand-in shows no real ad, so it needs no permission. */
    public void requestPermissionIfNecessary(Context context) {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
