package app.home.classified;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DownloadFailedAction extends Lambda implements Function0 {
    public final ClassifiedItemClickListener2 fragment;

    public DownloadFailedAction(ClassifiedItemClickListener2 classifiedItemClickListener2) {
        super(0);
        this.fragment = classifiedItemClickListener2;
    }

    @Override
    public Object invoke() {
        // Shows the download-failed notice on the fragment held by the listener.
        d.b.a.a.a_2.a(this.fragment.fragment, "下载失败", 0);
        return Unit.INSTANCE;
    }
}
