/*
 * Relays DownloadManager events to a loading dialog and to the user. Start and progress events
 * rewrite the dialog text as a percentage. Success first saves the task's song to LocalSongStore,
 * then closes the dialog and shows a success toast. Failure closes the dialog and shows a failure
 * toast. Toasts go to the fragment of the task's owner. The dialog may be null; then only the
 * store write and the toasts happen.
 */
package app.home.classified;

import app.songs.DownloadManager;
import app.songs.LocalSongStore;
import lib.music.core.model.SongInfo;
import lib.nursery.main.util.ToastUtils;
import widget.loading.LoadingDialog;

public final class DownloadProgressCallback extends DownloadManager.Callback {

    public final DownloadSongAction task;

    public final LoadingDialog dialog;

    public DownloadProgressCallback(DownloadSongAction task, LoadingDialog dialog) {
        super();
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onProgress(int progress) {
        LoadingDialog it = this.dialog;
        if (it != null) {
            // For example, a progress of 42 sets the bar to 42 and the label to 正在下载：42%
            // ("downloading: 42%").
            it.updateProgress(progress, "正在下载：" + progress + '%', false);
        }

    }

    @Override
    public void onStart() {
        LoadingDialog it = this.dialog;
        if (it != null) {
            it.updateProgress(0, "正在下载：0%", false);
        }

    }

    @Override
    public void onSuccess() {
        LocalSongStore.INSTANCE.save((SongInfo) this.task.song);
        LoadingDialog it = this.dialog;
        if (it != null) {
            it.dismiss();
        }
        ToastUtils.showToast(task.owner.fragment, "下载成功", 0);
    }

    @Override
    public void onFailure() {
        LoadingDialog it = this.dialog;
        if (it != null) {
            it.dismiss();
        }
        ToastUtils.showToast(task.owner.fragment, "下载失败", 0);
    }
}
