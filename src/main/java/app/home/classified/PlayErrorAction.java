/*
 * Shows a failure toast on the owner listener's fragment, then returns Unit to meet the Function0
 * contract.
 */
package app.home.classified;

import lib.nursery.main.util.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayErrorAction extends Lambda implements Function0 {
    public final HomeItemClickListener owner;

    @Override
    public Object invoke() {
        ToastUtils.showToast(this.owner.fragment, "无法播放", 0);
        return Unit.INSTANCE;
    }

    public PlayErrorAction(HomeItemClickListener owner) {
        super(0);
        this.owner = owner;
    }
}
