package app.songs;

import lib.music.core.model.SongInfo;

/**
 * Told by SongUnlockManager when a song has been unlocked.
 */
public interface SongDownloadListener {
    void onSongUnlocked(SongInfo songInfo);
}
