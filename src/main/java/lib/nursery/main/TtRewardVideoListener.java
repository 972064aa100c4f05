package lib.nursery.main;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.melvotor.nurseryrhymes.MainActivity;

import app.reward.RewardAdManager;
import lib.music.core.manager.MusicManager;
import lib.nursery.main.util.ToastUtils;

/**
 * Loads the Pangle reward video for MainActivity and, like the GDT listener there, pauses the music
 * while the ad shows and gives a coin when it closes.
 */
public final class TtRewardVideoListener implements TTAdNative.RewardVideoAdListener,
        TTRewardVideoAd.RewardAdInteractionListener {
    public final MainActivity activity;

    public TtRewardVideoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        ToastUtils.showToast(activity, message);
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        MainActivity.setTtRewardVideoAd(activity, ad);
        ad.setRewardAdInteractionListener(this);
    }

    @Override
    public void onRewardVideoCached() {
    }

    @Override
    public void onAdShow() {
        MusicManager.getInstance().pause();
    }

    @Override
    public void onAdClose() {
        // As MainActivity.onADClose: the music resumes unless the ad was asked to keep it paused.
        if (RewardAdManager.INSTANCE.addCoin() && !MainActivity.isAdShown(activity)) {
            MusicManager.getInstance().resume();
        }
    }
}
