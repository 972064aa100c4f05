// Stand-in for the app's music-player library: the events MusicManager reports, on the main thread.
package lib.music.core.manager;

import lib.music.core.model.SongInfo;

public interface PlayerEventListener {
    /** A song has started playing (after onPlayerPrepared; onPlayerResume follows unless a listener paused it). */
    void onPlayerStart(SongInfo song);

    /** Playback is running: after a song starts and after a pause ends. */
    void onPlayerResume();

    void onPlayerPrepared();

    void onPlayerPause();

    void onError(int error, String msg);

    void onPlayerStop(SongInfo song);

    /** The current song played to its end. */
    void onPlayCompletion();
}
