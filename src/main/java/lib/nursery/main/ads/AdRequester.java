package lib.nursery.main.ads;

import android.os.Handler;
import android.os.Looper;

import com.melvotor.nurseryrhymes.model.AdConfigModel;
import com.melvotor.nurseryrhymes.model.RewardVideoAdModel;

import app.config.ConfigLoader;
import lib.nursery.main.AdRequestCallback;

/**
 * Asks the config server which reward-video ad to load. The fetch runs off the main thread; the
 * answer (null when there is none) reaches the callback on the main thread.
 */
public final class AdRequester {
    public static final AdRequester INSTANCE = new AdRequester();

    private AdRequester() {
    }

    public static void request(final AdRequestCallback callback) {
        if (!callback.onRequest()) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                AdConfigModel config = ConfigLoader.INSTANCE.fetchConfig();
                final RewardVideoAdModel ad = config != null ? config.getRewardVideoAd() : null;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAdConfig(ad);
                    }
                });
            }
        }).start();
    }
}
