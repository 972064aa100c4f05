package app.home.classified;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import lib.nursery.main.util.ToastUtils;

/**
 * Fallback when a permission is refused for a song row: kind 0 (play) says it cannot play,
 * kind 1 (download) that the download failed.
 */
public final class PermissionDeniedAction extends Lambda implements Function0 {
    public final int kind;
    public final SongChildClickListener owner;

    @Override
    public Object invoke() {
        ToastUtils.showToast(owner.fragment, kind == 0 ? "无法播放" : "下载失败", 0);
        return Unit.INSTANCE;
    }

    public PermissionDeniedAction(int kind, SongChildClickListener owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }
}
