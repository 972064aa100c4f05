package app.config;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.melvotor.nurseryrhymes.App;
import com.melvotor.nurseryrhymes.model.AdConfigModel;
import com.melvotor.nurseryrhymes.model.BearConfigModel;
import com.recited.bedtimestory.R;

import app.songs.AssetJsonLoader;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads the remote config (R.string.config_url) that holds the story prefixes and the ad ids.
 */
public final class ConfigLoader {

    public static final ConfigLoader INSTANCE = new ConfigLoader();

    /**
     * Fetches on a background thread. On the main thread: onConfigReady(storyConfig) and then
     * onDataChecked(true), or onDataChecked(false) when there is no usable story config.
     */
    public static void loadConfig(final ConfigCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                AdConfigModel model = fetchConfig();
                final BearConfigModel config = model != null ? model.getStoryConfig() : null;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (config != null) {
                            callback.onConfigReady(config);
                        }
                        callback.onDataChecked(config != null);
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches and parses the config on the calling thread; null on a network or HTTP error or
     * bad JSON.
     */
    public static AdConfigModel fetchConfig() {
        String url = App.getInstance().getString(R.string.config_url);
        try {
            Request request = new Request.Builder().url(url).build();
            try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    AssetJsonLoader.log("ConfigLoader", "config: HTTP " + response.code());
                    return null;
                }
                return AssetJsonLoader.gson.fromJson(body.string(), AdConfigModel.class);
            }
        } catch (Exception e) {
            AssetJsonLoader.log("ConfigLoader", "config: " + e);
            return null;
        }
    }

    /**
     * Config results; override what is needed.
     */
    public abstract static class ConfigCallback {
        public void onConfigReady(BearConfigModel config) {
        }

        public void onDataChecked(boolean success) {
        }
    }
}
