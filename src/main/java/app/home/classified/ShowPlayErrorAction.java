/*
 * Fallback action that SongItemClickListener passes to requestAudioPermissionFor. It only shows a
 * 无法播放 ("cannot play") toast on the owner's fragment.
 */
package app.home.classified;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lib.nursery.main.util.ToastUtils;

public final class ShowPlayErrorAction extends Lambda implements Function0 {

    public final SongItemClickListener owner;

    @Override
    public Object invoke() {
        ToastUtils.showToast(owner.fragment, "无法播放", 0);
        return Unit.INSTANCE;
    }
    
    public ShowPlayErrorAction(SongItemClickListener owner) {
        super(0);
        this.owner = owner;
    }
}
