// Stand-in for the Pangle (ByteDance) ad SDK's TTAdNative (the SDK is not served; plain stand-in: no network,
// no real ad). Loading a reward video reports the loaded ad, then cached, on the main thread.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void loadRewardVideoAd(AdSlot adSlot, final RewardVideoAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                listener.onRewardVideoCached();
            }
        });
    }
}
