package app.home.classified;

import app.songs.DownloadManager;
import app.songs.local.LocalSongStore;

public final class DownloadProgressListener extends DownloadManager.DownloadListener {
    public final DownloadAction downloadAction;
    public final d.l.a.c_2 progressDialog;

    public DownloadProgressListener(DownloadAction downloadAction, d.l.a.c_2 progressDialog) {
        super();
        this.downloadAction = downloadAction;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onProgress(int i) {
        d.l.a.c_2 dialog = this.progressDialog;
        if (dialog != null) {
            dialog.a(i, "正在下载：" + i + '%', false);
        }
    }

    @Override
    public void onDownloadStart() {
        d.l.a.c_2 dialog = this.progressDialog;
        if (dialog != null) {
            dialog.a(0, "正在下载：0%", false);
        }
    }

    @Override
    public void onDownloadSuccess() {
        // The item is saved before the dialog closes. HomeLoader later matches stored songs by
        // field a to set j, O and P.
        LocalSongStore.save(this.downloadAction.item);
        d.l.a.c_2 dialog = this.progressDialog;
        if (dialog != null) {
            dialog.b();
        }
        d.b.a.a.a_2.a(this.downloadAction.fragmentRef.fragment, "下载成功", 0);
    }

    @Override
    public void onDownloadFailed() {
        // The dialog may be null, so every callback checks it before use.
        d.l.a.c_2 dialog = this.progressDialog;
        if (dialog != null) {
            dialog.b();
        }
        d.b.a.a.a_2.a(this.downloadAction.fragmentRef.fragment, "下载失败", 0);
    }
}
