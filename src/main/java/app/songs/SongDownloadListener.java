package app.songs;

import lib.music.core.model.SongInfo;

/**
 * Told by LocalSongStore when a song has been downloaded and stored.
 */
public interface SongDownloadListener {
    void onSongDownloaded(SongInfo songInfo);
}
