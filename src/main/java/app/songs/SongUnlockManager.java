/*
 * Keeps the unlocked songs in memory and in the private "song" preferences file. When the class
 * loads, it parses the JSON under unlock_songs into the in-memory list. unlockSong sets the song's
 * P to 1, appends the song and rewrites the whole list as JSON. Registered listeners hear of the
 * unlock only after the commit succeeds.
 */
package app.songs;

import android.content.Context;
import android.content.SharedPreferences;

import com.melvotor.nurseryrhymes.App;
import com.melvotor.nurseryrhymes.model.SongListModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import lib.music.core.model.SongInfo;

public final class SongUnlockManager {

    public static final SongUnlockManager INSTANCE = new SongUnlockManager();

    public static SongListModel unlockedModel;

    public static List<SongInfo> getUnlockedSongs() {
        return unlockedModel.getList();
    }

    public static final SharedPreferences prefs;

    static {
        unlockedModel = new SongListModel(new ArrayList<SongInfo>());
        SharedPreferences sharedPreferences = App.Companion.getInstance().getSharedPreferences("song", Context.MODE_PRIVATE);
        Intrinsics.checkExpressionValueIsNotNull(sharedPreferences, "App.instance.getSharedPr…g\", Context.MODE_PRIVATE)");
        prefs = sharedPreferences;
        String cache = prefs.getString("unlock_songs", "");
        // A missing or empty entry leaves the list empty. A null parse result, or a null list
        // inside it, is skipped instead of failing.
        if (!(cache == null || cache.length() == 0)) {
            SongListModel songLists = AssetJsonLoader.gson.fromJson(cache, SongListModel.class);
            if (songLists != null) {
                List<SongInfo> list = songLists.getList();
                if (list != null) {
                    List<SongInfo> unlockedSongs = unlockedModel.getList();
                    if (unlockedSongs != null) {
                        unlockedSongs.addAll(list);
                    }
                }
            }
        }
    }

    public static final ArrayList<SongUpdateListener> listeners = new ArrayList<>();

    public static void removeListener(SongUpdateListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public static void addListener(SongUpdateListener listener) {
        // Null listeners and listeners already registered are skipped, so each listener is called
        // once per unlock.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unlockSong(SongInfo songInfo) {
        if (songInfo == null) {
            // A null song throws here, before any field or list is touched.
            Intrinsics.checkParameterIsNotNull(songInfo, "songInfo");
        }
        songInfo.P = 1;
        List<SongInfo> unlockedSongs = unlockedModel.getList();
        if (unlockedSongs != null) {
            // No check is made for an existing entry, so unlocking the same song twice stores it
            // twice.
            unlockedSongs.add(songInfo);
        }
        // commit returns false when the write fails. Listeners are then not called, though the
        // song is already in the in-memory list.
        if (prefs.edit().putString("unlock_songs", AssetJsonLoader.gson.toJson(unlockedModel)).commit()) {
            for (SongUpdateListener listener : listeners) {
                listener.onSongUnlocked(songInfo);
            }
        }
    }
}
