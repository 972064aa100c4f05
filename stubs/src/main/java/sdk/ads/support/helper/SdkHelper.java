// Stand-in for the Pangle (ByteDance) ad SDK's set-up helper (not served; plain stand-in, no real ads):
// hands out the one TTAdManager, created on first use.
package sdk.ads.support.helper;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;

public final class SdkHelper {

    private static TTAdManager adManager;

    private SdkHelper() {
    }

    public static synchronized TTAdManager getAdManager(Context context, String appId) {
        if (adManager == null) {
            adManager = new TTAdManager();
        }
        return adManager;
    }
}
