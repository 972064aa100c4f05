package app.player.ui;

import app.songs.DownloadManager;

import d.j.a.c.SongInfo;
import d.l.a.LoadingDialog;

import f.b.a.a_2;

/**
 * Builds a progress dialog and starts the download. The callback updates the dialog and dismisses
 * it on success or failure.
 */
public final class DownloadTask extends f.b.b.h_2 implements a_2 {
    public final SongClickListener owner;
    public final SongInfo song;

    @Override
    public Object a() {
        //构建下载进度对话框
        LoadingDialog.Builder builder = new LoadingDialog.Builder(owner.activity);
        builder.style = 0;
        LoadingDialog callback = builder.build();
        DownloadManager.download(song, new DownloadCallback(this, callback));
        return f.f_2.a;
    }

    public DownloadTask(SongClickListener owner, SongInfo song) {
        super(0);
        this.owner = owner;
        this.song = song;
    }
}
