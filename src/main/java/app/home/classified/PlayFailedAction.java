/*
 * Shows a cannot-play toast on the classified fragment reached through the click listener, and
 * returns Unit to satisfy the Kotlin function type.
 */
package app.home.classified;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lib.nursery.main.util.ToastUtils;

public final class PlayFailedAction extends Lambda implements Function0 {
    public final ClassifiedItemClickListener listener;

    public PlayFailedAction(ClassifiedItemClickListener classifiedItemClickListener) {
        super(0);
        this.listener = classifiedItemClickListener;
    }

    @Override
    public Object invoke() {
        ToastUtils.showToast(listener.fragment, "无法播放", 0);
        return Unit.INSTANCE;
    }
}
