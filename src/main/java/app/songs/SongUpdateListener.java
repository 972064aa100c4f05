package app.songs;

import lib.music.core.model.SongInfo;

/**
 * Told by SongUnlockManager when a song has been unlocked.
 */
public interface SongUpdateListener {
    void onSongUnlocked(SongInfo songInfo);
}
