package lib.nursery.main;

import com.melvotor.nurseryrhymes.MainActivity;
import com.melvotor.nurseryrhymes.model.RewardVideoAdModel;

/**
 * MainActivity's side of an ad request: one request at a time, then the provider the config names
 * picks the ad path (rewardState 1 = GDT, 2 = Pangle, 0 = none).
 */
public final class AdRequestCallback {
    public final MainActivity activity;

    public AdRequestCallback(MainActivity activity) {
        this.activity = activity;
    }

    /** False while a request is already under way; otherwise marks one as started. */
    public boolean onRequest() {
        if (MainActivity.isAdLoading(activity)) {
            return false;
        }
        MainActivity.setAdLoading(activity, true);
        return true;
    }

    public void onAdConfig(RewardVideoAdModel ad) {
        MainActivity.setAdLoading(activity, false);
        // Without both ids there is nothing to load.
        String provider = ad != null && ad.getAppId() != null && ad.getCodeId() != null ? ad.getProvider() : null;
        if ("gdt".equals(provider)) {
            MainActivity.setRewardState(activity, 1);
            MainActivity.loadGdtRewardAd(activity, ad.getAppId(), ad.getCodeId());
        } else if ("tt".equals(provider)) {
            MainActivity.setRewardState(activity, 2);
            MainActivity.loadTtRewardAd(activity, ad.getAppId(), ad.getCodeId());
        } else {
            MainActivity.setRewardState(activity, 0);
        }
    }
}
