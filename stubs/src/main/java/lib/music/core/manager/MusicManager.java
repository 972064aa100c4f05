// Stand-in for the app's music-player library: plays a queue of SongInfo with android.media.MediaPlayer
// and reports to PlayerEventListeners.
package lib.music.core.manager;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import lib.music.core.config.PlayerConfig;
import lib.music.core.media.session.MediaHelper;
import lib.music.core.model.SongInfo;
import lib.music.core.utils.registry.PermissionDeniedAction;

public final class MusicManager implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    /** The application context; set by the app before anything else. */
    public static Context context;

    private static MusicManager instance;

    private static final int PREPARED = 0;
    private static final int START = 1;
    private static final int RESUME = 2;
    private static final int PAUSE = 3;
    private static final int STOP = 4;
    private static final int COMPLETION = 5;
    private static final int ERROR = 6;

    public final List<PlayerEventListener> listeners = new CopyOnWriteArrayList<>();
    public PlayerConfig config;

    private final Context ownContext = context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<SongInfo> queue = new ArrayList<>();
    private int index;
    private MediaPlayer player;
    private int state = PlaybackStateCompat.STATE_NONE;
    private int repeatMode = PlaybackStateCompat.REPEAT_MODE_NONE;

    private MusicManager() {
    }

    /** The player for the current context (a new one when the app's context changes). */
    public static synchronized MusicManager getInstance() {
        if (instance == null || instance.ownContext != context) {
            instance = new MusicManager();
        }
        return instance;
    }

    public void addListener(PlayerEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PlayerEventListener listener) {
        listeners.remove(listener);
    }

    /** Plays songs from position i on; without the phone-state permission it runs the denied actions. */
    public void play(List<SongInfo> songs, int i) {
        if (songs == null || i < 0 || i >= songs.size()) {
            return;
        }
        if (!permitted()) {
            return;
        }
        queue.clear();
        queue.addAll(songs);
        startSong(i);
    }

    /** Continues a paused song, or starts the current song again after a stop or an error. */
    public void resume() {
        SongInfo song = getCurrentSong();
        if (song == null || state == PlaybackStateCompat.STATE_PLAYING
                || state == PlaybackStateCompat.STATE_BUFFERING || !permitted()) {
            return;
        }
        if (state == PlaybackStateCompat.STATE_PAUSED) {
            player.start();
            setState(PlaybackStateCompat.STATE_PLAYING);
            dispatch(RESUME, song, 0, null);
        } else {
            startSong(index);
        }
    }

    public void pause() {
        if (state != PlaybackStateCompat.STATE_PLAYING) {
            return;
        }
        player.pause();
        setState(PlaybackStateCompat.STATE_PAUSED);
        dispatch(PAUSE, getCurrentSong(), 0, null);
    }

    public void stop() {
        if (player == null || state == PlaybackStateCompat.STATE_STOPPED
                || state == PlaybackStateCompat.STATE_NONE) {
            return;
        }
        player.reset();
        setState(PlaybackStateCompat.STATE_STOPPED);
        dispatch(STOP, getCurrentSong(), 0, null);
    }

    /** Plays the following song of the queue; after the last comes the first. */
    public void next() {
        if (!queue.isEmpty()) {
            startSong((index + 1) % queue.size());
        }
    }

    /** REPEAT_MODE_ONE (1) replays a song at its end, REPEAT_MODE_NONE (0) goes on to the next. */
    public void setRepeatMode(int mode) {
        repeatMode = mode;
        MediaHelper.session().setRepeatMode(mode);
    }

    /** A PlaybackStateCompat state: 0 none, 1 stopped, 2 paused, 3 playing, 6 buffering, 7 error. */
    public int getPlayState() {
        return state;
    }

    public boolean isPlaying() {
        return state == PlaybackStateCompat.STATE_PLAYING;
    }

    public SongInfo getCurrentSong() {
        return index < queue.size() ? queue.get(index) : null;
    }

    /** Position in the current song, ms. */
    public long timeCurrent() {
        return prepared() ? player.getCurrentPosition() : 0L;
    }

    /** Length of the current song, ms. */
    public long timeDuration() {
        return prepared() ? player.getDuration() : 0L;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        dispatch(PREPARED, null, 0, null);
        mp.start();
        setState(PlaybackStateCompat.STATE_PLAYING);
        SongInfo song = getCurrentSong();
        dispatch(START, song, 0, null);
        // A listener may have paused it on start (the app's song ad does).
        if (state == PlaybackStateCompat.STATE_PLAYING) {
            dispatch(RESUME, song, 0, null);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        dispatch(COMPLETION, null, 0, null);
        startSong(repeatMode == PlaybackStateCompat.REPEAT_MODE_ONE ? index : (index + 1) % queue.size());
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        setState(PlaybackStateCompat.STATE_ERROR);
        dispatch(ERROR, null, what, "MediaPlayer error " + what + ", " + extra);
        return true;
    }

    private boolean permitted() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
                == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        PermissionDeniedAction.getInstance().runAll();
        return false;
    }

    private boolean prepared() {
        return state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_PAUSED;
    }

    private void startSong(int i) {
        index = i;
        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(this);
            player.setOnCompletionListener(this);
            player.setOnErrorListener(this);
        } else {
            player.reset();
        }
        setState(PlaybackStateCompat.STATE_BUFFERING);
        try {
            player.setDataSource(queue.get(i).j);
            player.prepareAsync();
        } catch (Exception e) {
            player.reset();
            setState(PlaybackStateCompat.STATE_ERROR);
            dispatch(ERROR, null, MediaPlayer.MEDIA_ERROR_UNKNOWN, String.valueOf(e.getMessage()));
        }
    }

    private void setState(int newState) {
        state = newState;
        if (config != null && config.debug) {
            Log.d("MusicManager", "state " + newState + ", song " + index);
        }
        MediaHelper.session().setPlaybackState(new PlaybackStateCompat.Builder()
                .setState(newState, timeCurrent(), 1f).build());
    }

    private void dispatch(final int event, final SongInfo song, final int code, final String msg) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(event, song, code, msg);
                }
            });
            return;
        }
        for (PlayerEventListener listener : listeners) {
            switch (event) {
                case PREPARED: listener.onPlayerPrepared(); break;
                case START: listener.onPlayerStart(song); break;
                case RESUME: listener.onPlayerResume(); break;
                case PAUSE: listener.onPlayerPause(); break;
                case STOP: listener.onPlayerStop(song); break;
                case COMPLETION: listener.onPlayCompletion(); break;
                default: listener.onError(code, msg);
            }
        }
    }
}
