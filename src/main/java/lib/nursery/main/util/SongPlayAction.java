package lib.nursery.main.util;

import lib.music.core.manager.MusicManager;

/**
 * Registered with the player in App: when the phone-state permission blocks a play, it tells the
 * user that the story cannot be played.
 */
public final class SongPlayAction implements Runnable {

    @Override
    public void run() {
        ToastUtils.showToast(MusicManager.context, "无法播放");
    }
}
