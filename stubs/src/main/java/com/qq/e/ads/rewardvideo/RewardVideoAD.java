// Stand-in for the Tencent GDT ad SDK's RewardVideoAD (the SDK is not served; plain stand-in: no network, no real
// ad). Loading reports loaded and cached on the main thread, with an expiry 30 minutes ahead on the
// elapsedRealtime clock; showing reports the ad's whole run (shown, exposed, reward, complete, closed).
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class RewardVideoAD {

    private static final long LIFETIME_MS = 30 * 60 * 1000L;

    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long expireTimestamp;
    private boolean shown;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                expireTimestamp = SystemClock.elapsedRealtime() + LIFETIME_MS;
                shown = false;
                listener.onADLoad();
                listener.onVideoCached();
            }
        });
    }

    public long getExpireTimestamp() {
        return expireTimestamp;
    }

    public boolean hasShown() {
        return shown;
    }

    public void showAD() {
        shown = true;
        listener.onADShow();
        listener.onADExpose();
        listener.onReward();
        listener.onVideoComplete();
        listener.onADClose();
    }
}
