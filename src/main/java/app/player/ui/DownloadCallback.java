/*
 * Shows a song download's progress in the LoadingDialog built by DownloadTask, then closes it with
 * a result toast. DownloadManager calls onStart and onProgress to set the percentage text. On
 * success the task's song is changed and stored through LocalSongStore before the dialog closes;
 * on failure only the dialog and toast are handled.
 */
package app.player.ui;

import android.widget.Toast;

import app.songs.DownloadManager;
import app.songs.LocalSongStore;

import lib.music.core.model.SongInfo;
import widget.loading.LoadingDialog;

public final class DownloadCallback extends DownloadManager.Callback {
    public final DownloadTask owner;
    public final LoadingDialog callback;

    public DownloadCallback(DownloadTask owner, LoadingDialog callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onStart() {
        // The dialog may be null; every callback checks it, so the success and failure toasts
        // still appear without one.
        if (callback != null) {
            callback.updateProgress(0, "正在下载：0%", false);
        }
    }

    @Override
    public void onProgress(int p) {
        if (callback != null) {
            callback.updateProgress(p, "正在下载：" + p + "%", false);
        }
    }

    @Override
    public void onSuccess() {
        SongInfo song = owner.song;
        // The song object is changed in place, so LocalSongStore.save stores it with O already set
        // to 1.
        song.O = 1;
        LocalSongStore.save(song);
        if (callback != null) {
            callback.dismiss();
        }
        Toast.makeText(owner.owner.activity, "下载成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure() {
        if (callback != null) {
            callback.dismiss();
        }
        Toast.makeText(owner.owner.activity, "下载失败", Toast.LENGTH_SHORT).show();
    }
}
