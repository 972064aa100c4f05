// Stand-in for the Pangle (ByteDance) ad SDK's TTRewardVideoAd (the SDK is not served; plain stand-in, no real
// ad): showing reports shown, then closed, to the interaction listener.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdClose();
    }

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (listener != null) {
            listener.onAdShow();
            listener.onAdClose();
        }
    }
}
