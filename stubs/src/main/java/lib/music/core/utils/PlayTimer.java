// Stand-in for the app's music-player library: names the sleep-countdown listener of PlayTimerTask.
package lib.music.core.utils;

public interface PlayTimer {
    /** Called on the main thread: onTick each second with the time left, onFinish at zero. */
    interface OnTimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
