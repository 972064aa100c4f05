package app.home.classified;

import d.b.a.a.StringBuilderUtils;
import f.Unit;
import f.b.a.Function0;
import f.b.b.Lambda;

/**
 * Only shows a short toast in the owner's fragment when an item cannot be played.
 */
public final class PlayErrorAction extends Lambda implements Function0 {
    public final HomeItemClickListener owner;

    @Override
    public Object invoke() {
        StringBuilderUtils.toast(this.owner.fragment, "无法播放", 0);
        return Unit.INSTANCE;
    }

    public PlayErrorAction(HomeItemClickListener owner) {
        super(0);
        this.owner = owner;
    }
}
