package app.home.classified;

import app.songs.DownloadManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DownloadAction extends Lambda implements Function0 {
    public final ClassifiedItemClickListener2 fragmentRef;
    public final d.j.a.c.d_2 item;

    public DownloadAction(ClassifiedItemClickListener2 classifiedItemClickListener2, d.j.a.c.d_2 songInfo) {
        super(0);
        this.fragmentRef = classifiedItemClickListener2;
        this.item = songInfo;
    }

    @Override
    public Object invoke() {
        // The dialog is built before the download starts, so the listener can update it from the
        // first callback.
        d.l.a.c_2.a_2 Builder = new d.l.a.c_2.a_2(this.fragmentRef.fragment.getActivity());
        Builder.l = 0;
        d.l.a.c_2 dialog = Builder.a();
        // Success saving and dialog closing are both handled by DownloadProgressListener.
        DownloadManager.download(this.item, new DownloadProgressListener(this, dialog));
        return Unit.INSTANCE;
    }
}
