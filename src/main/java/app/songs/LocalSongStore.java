package app.songs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.melvotor.nurseryrhymes.App;
import com.melvotor.nurseryrhymes.model.SongListModel;

import java.util.ArrayList;
import java.util.List;

import lib.music.core.model.SongInfo;

/**
 * Process-wide holder of the downloaded songs, kept as JSON under "local_songs" in the "song"
 * preferences and loaded once when the class initializes. One entry per song id.
 */
public final class LocalSongStore {

    public static final LocalSongStore INSTANCE = new LocalSongStore();

    public static final SongListModel localModel = new SongListModel(new ArrayList<SongInfo>());

    public static final SharedPreferences prefs;

    public static final ArrayList<SongDownloadListener> listeners = new ArrayList<>();

    static {
        prefs = App.getInstance().getSharedPreferences("song", Context.MODE_PRIVATE);
        String cache = prefs.getString("local_songs", "");
        if (!TextUtils.isEmpty(cache)) {
            SongListModel saved = AssetJsonLoader.gson.fromJson(cache, SongListModel.class);
            if (saved != null && saved.getList() != null) {
                localModel.getList().addAll(saved.getList());
            }
        }
    }

    /**
     * A copy, so loader threads can walk it while a download is saved.
     */
    public static List<SongInfo> getSongs() {
        synchronized (localModel) {
            return new ArrayList<>(localModel.getList());
        }
    }

    public static void addListener(SongDownloadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(SongDownloadListener listener) {
        listeners.remove(listener);
    }

    /**
     * Marks the song downloaded (O = 1), stores it in place of an entry with the same id, and
     * tells the listeners. Called on the main thread, as the download callbacks run there.
     */
    public static void save(SongInfo songInfo) {
        songInfo.O = 1;
        synchronized (localModel) {
            List<SongInfo> songs = localModel.getList();
            for (int i = songs.size() - 1; i >= 0; i--) {
                if (TextUtils.equals(songs.get(i).a, songInfo.a)) {
                    songs.remove(i);
                }
            }
            songs.add(songInfo);
            prefs.edit().putString("local_songs", AssetJsonLoader.gson.toJson(localModel)).apply();
        }
        for (SongDownloadListener listener : new ArrayList<>(listeners)) {
            listener.onSongDownloaded(songInfo);
        }
    }
}
