/*
 * Drives the loading dialog for one download. Start and progress update its percentage text.
 * Success and failure both dismiss the dialog and show a toast, and success first saves the song
 * to the local store.
 */
package app.home.classified;

import app.songs.DownloadManager;
import app.songs.LocalSongStore;
import lib.nursery.main.util.ToastUtils;
import widget.loading.LoadingDialog;

public final class DownloadProgressListener extends DownloadManager.Callback {
    public final DownloadAction downloadAction;
    public final LoadingDialog progressDialog;

    public DownloadProgressListener(DownloadAction downloadAction, LoadingDialog progressDialog) {
        super();
        this.downloadAction = downloadAction;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onProgress(int i) {
        // Every callback checks the dialog for null, so storing the song and showing the toasts
        // still happen when no dialog was given.
        LoadingDialog dialog = this.progressDialog;
        if (dialog != null) {
            // For example, i = 42 shows the prefix followed by "42%", and the bar is set to 42.
            dialog.updateProgress(i, "正在下载：" + i + '%', false);
        }
    }

    @Override
    public void onStart() {
        LoadingDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.updateProgress(0, "正在下载：0%", false);
        }
    }

    @Override
    public void onSuccess() {
        LocalSongStore.save(this.downloadAction.item);
        LoadingDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        ToastUtils.showToast(this.downloadAction.listener.fragment, "下载成功", 0);
    }

    @Override
    public void onFailure() {
        LoadingDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        ToastUtils.showToast(this.downloadAction.listener.fragment, "下载失败", 0);
    }
}
