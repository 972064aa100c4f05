/*
 * Downloads a song's audio from the URL in song.j into the app's files directory, starting one new
 * thread for each call. Every Callback event is posted through one main-thread Handler. download
 * posts onStart, names the file from the song id and the URL's last segment, then runs fetch. An
 * IOException or RuntimeException deletes the partial file and posts onFailure. Otherwise song.j
 * is replaced by the file's path and onSuccess follows.
 */
package app.songs;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.melvotor.nurseryrhymes.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import lib.music.core.model.SongInfo;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a song's audio (song.j) into the app's files dir on a background thread. Start,
 * progress (0–100) and the outcome reach the callback on the main thread; on success song.j is
 * the local file. A failed download keeps nothing.
 */
public final class DownloadManager {

    /** The running MainActivity, set and cleared by it. */
    public static Activity activity;

    /**
     * Posts from one worker thread to this single Handler run in the order they were posted, so
     * onStart, the progress events and the outcome arrive in sequence.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void download(final SongInfo song, final Callback callback) {
        final String url = song.j;
        new Thread(new Runnable() {
            @Override
            public void run() {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStart();
                    }
                });
                // Example: url ".../a/b.mp3" and song id "7" give "song_7_b.mp3". A URL without
                // '/' gives lastIndexOf -1, so the whole URL becomes the name. A null url leaves
                // the name empty, and the Request built from it fails into the catch below.
                String name = url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
                final File file = new File(App.getInstance().getFilesDir(), "song_" + song.a + "_" + name);
                try {
                    fetch(url, file, callback);
                } catch (IOException | RuntimeException e) {
                    AssetJsonLoader.log("DownloadManager", "download failed: " + url + " " + e);
                    file.delete();
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure();
                        }
                    });
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // song.j changes on the main thread just before onSuccess, so the callback
                        // already sees the local path.
                        song.j = file.getAbsolutePath();
                        callback.onSuccess();
                    }
                });
            }
        }).start();
    }

    private static void fetch(String url, File file, final Callback callback) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            // contentLength is -1 when the size is unknown. percent then stays 0 and no progress
            // is posted.
            long total = body.contentLength();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int reported = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // done * 100 is computed as a long, so large files do not overflow. Example:
                    // total 200000 and done 8192 give 819200 / 200000 = 4.
                    final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // Only a rise is posted, so there is at most one event per whole percent, no
                    // more than 100 per download.
                    if (percent > reported) {
                        reported = percent;
                        MAIN.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onProgress(percent);
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Download events, all on the main thread; override the ones needed.
     */
    public abstract static class Callback {
        public void onStart() {
        }

        public void onProgress(int progress) {
        }

        public void onSuccess() {
        }

        public void onFailure() {
        }
    }
}
