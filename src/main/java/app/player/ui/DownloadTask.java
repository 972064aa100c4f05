/*
 * When invoked, starts downloading one song behind a progress dialog. It builds a LoadingDialog on
 * the listener's activity and passes the song to DownloadManager with a DownloadCallback. That
 * callback later reads this task's song and its owner's activity, so both fields must be set
 * before invoke.
 */
package app.player.ui;

import app.songs.DownloadManager;

import lib.music.core.model.SongInfo;
import widget.loading.LoadingDialog;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class DownloadTask extends Lambda<Unit> implements Function0<Unit> {
    public final SongClickListener owner;
    public final SongInfo song;

    @Override
    public Unit invoke() {
        //构建下载进度对话框
        LoadingDialog.Builder builder = new LoadingDialog.Builder(owner.activity);
        builder.type = 0;
        LoadingDialog callback = builder.build();
        DownloadManager.download(song, new DownloadCallback(this, callback));
        return Unit.INSTANCE;
    }

    public DownloadTask(SongClickListener owner, SongInfo song) {
        super(0);
        this.owner = owner;
        this.song = song;
    }
}
