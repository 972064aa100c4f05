package app.songs;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;
import com.melvotor.nurseryrhymes.App;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Locale;

/**
 * Small shared helpers: the app's Gson, reading JSON assets, logging, resource Uris and the
 * number and time texts the lists and players show.
 */
public final class AssetJsonLoader {

    public static final Gson gson = new Gson();

    /**
     * Parses assets/asset into type. Returns null when the asset is missing or not valid JSON.
     * Reads on the calling thread.
     */
    public static <T> T load(String asset, Class<T> type) {
        try (Reader reader = new InputStreamReader(App.getInstance().getAssets().open(asset), "UTF-8")) {
            return gson.fromJson(reader, type);
        } catch (Exception e) {
            log("AssetJsonLoader", "cannot read " + asset + ": " + e);
            return null;
        }
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * An android.resource:// Uri for resId, in the form image loaders accept.
     */
    public static Uri getResourceUri(Context context, int resId) {
        Resources resources = context.getResources();
        return new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(resources.getResourcePackageName(resId))
                .appendPath(resources.getResourceTypeName(resId))
                .appendPath(resources.getResourceEntryName(resId))
                .build();
    }

    /**
     * Play counts: below 10000 as they are, above as tens of thousands, e.g. 12345 → "1.2万".
     */
    public static String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.US, "%.1f万", count / 10000.0);
    }

    public static int dp(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Milliseconds as "mm:ss"; negative values (no duration yet) show as "00:00".
     */
    public static String formatTime(long ms) {
        long seconds = Math.max(ms, 0) / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
