/*
 * When invoked, starts a download of the song. It builds a loading dialog on the owner fragment's
 * activity and wraps that dialog, with this action, in a DownloadProgressCallback. It then hands
 * the song and the callback to DownloadManager. The callback later reads this action's song and
 * owner, so both fields must stay set.
 */
package app.home.classified;

import app.songs.DownloadManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lib.music.core.model.SongInfo;
import widget.loading.LoadingDialog;

public final class DownloadSongAction extends Lambda implements Function0 {

    public final SongChildClickListener owner;

    public final Object song;

    @Override
    public Object invoke() {
        LoadingDialog.Builder builder = new LoadingDialog.Builder(this.owner.fragment.getActivity());
        builder.type = 0;
        LoadingDialog dialog = builder.build();
        DownloadManager.Callback callback = new DownloadProgressCallback(this, dialog);
        DownloadManager.download((SongInfo) this.song, callback);
        return Unit.INSTANCE;
    }

    public DownloadSongAction(SongChildClickListener owner, Object song) {
        super(0);
        this.owner = owner;
        this.song = song;
    }
}
