// Stand-in for the app's music-player library: the per-second progress updater and the sleep
// countdown, both run on the main thread.
package lib.music.core.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class PlayTimerTask {
    private static final long SECOND = 1000L;

    /** The main-thread handler that runs the updates and the countdown. */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The timer's executor; owners shut it down with the timer (it runs no work of its own). */
    public final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /** Run each second while the progress update is on. */
    public Runnable timeUpdater;

    private PlayTimer.OnTimerListener listener;
    private long endTime;

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (timeUpdater != null) {
                timeUpdater.run();
            }
            handler.postDelayed(this, SECOND);
        }
    };

    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            PlayTimer.OnTimerListener current = listener;
            if (current == null) {
                return;
            }
            long left = endTime - SystemClock.elapsedRealtime();
            if (left <= 0) {
                listener = null;
                current.onFinish();
                return;
            }
            current.onTick(left);
            handler.postDelayed(this, Math.min(SECOND, left));
        }
    };

    public PlayTimerTask() {
    }

    /** Runs timeUpdater now and then once a second. */
    public void startProgressUpdate() {
        handler.removeCallbacks(progress);
        handler.post(progress);
    }

    public void stopProgressUpdate() {
        handler.removeCallbacks(progress);
    }

    /** Counts ms down: onTick(time left) now and each second, onFinish at zero. */
    public void start(long ms, PlayTimer.OnTimerListener listener) {
        cancel();
        this.listener = listener;
        endTime = SystemClock.elapsedRealtime() + ms;
        handler.post(countdown);
    }

    /** Stops the countdown without onFinish. */
    public void cancel() {
        handler.removeCallbacks(countdown);
        listener = null;
    }
}
