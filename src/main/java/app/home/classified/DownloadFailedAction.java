/*
 * Shows a download-failure toast on the child-click listener's fragment. It returns Unit so it can
 * be passed wherever a no-argument Kotlin function is expected.
 */
package app.home.classified;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lib.nursery.main.util.ToastUtils;

public final class DownloadFailedAction extends Lambda implements Function0 {
    public final ClassifiedItemChildClickListener listener;

    public DownloadFailedAction(ClassifiedItemChildClickListener classifiedItemChildClickListener) {
        super(0);
        this.listener = classifiedItemChildClickListener;
    }

    @Override
    public Object invoke() {
        ToastUtils.showToast(this.listener.fragment, "下载失败", 0);
        return Unit.INSTANCE;
    }
}
