package app.home.classified;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lib.nursery.main.util.ToastUtils;

public final class DownloadFailedAction extends Lambda implements Function0 {
    public final ClassifiedItemClickListener2 fragment;

    public DownloadFailedAction(ClassifiedItemClickListener2 classifiedItemClickListener2) {
        super(0);
        this.fragment = classifiedItemClickListener2;
    }

    @Override
    public Object invoke() {
        // Shows the download-failed notice on the fragment held by the listener.
        ToastUtils.showToast(this.fragment.fragment, "下载失败", 0);
        return Unit.INSTANCE;
    }
}
