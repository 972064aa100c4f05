/*
 * Starts downloading one song behind a loading dialog built on the listener's fragment activity.
 * Progress and the result go to a DownloadProgressListener, which holds this action and the
 * dialog.
 */
package app.home.classified;

import app.songs.DownloadManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lib.music.core.model.SongInfo;
import widget.loading.LoadingDialog;

public final class DownloadAction extends Lambda implements Function0 {
    public final ClassifiedItemChildClickListener listener;
    public final SongInfo item;

    public DownloadAction(ClassifiedItemChildClickListener classifiedItemChildClickListener, SongInfo songInfo) {
        super(0);
        this.listener = classifiedItemChildClickListener;
        this.item = songInfo;
    }

    @Override
    public Object invoke() {
        LoadingDialog.Builder builder = new LoadingDialog.Builder(this.listener.fragment.getActivity());
        // The type is set on the builder before build, so the dialog is created with it.
        builder.type = 0;
        LoadingDialog dialog = builder.build();
        // The progress listener later reaches the song and the fragment through this action's
        // fields.
        DownloadManager.download(this.item, new DownloadProgressListener(this, dialog));
        return Unit.INSTANCE;
    }
}
