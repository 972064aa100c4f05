/*
 * Plays the owner fragment's adapter list from the captured index through the shared MusicManager
 * instance. A start toast appears first, unless getPlayState returns 3.
 */
package app.home.classified;

import com.melvotor.nurseryrhymes.home.HomeProfileFragment;

import lib.nursery.main.util.ToastUtils;
import lib.music.core.manager.MusicManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PlayMusicAction extends Lambda implements Function0 {
    public final HomeItemClickListener owner;
    public final int index;

    @Override
    public Object invoke() {
        MusicManager musicManager = MusicManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(musicManager, "MusicManager.getInstance()");
        if(musicManager.getPlayState() != 3) {
            ToastUtils.showToast(this.owner.fragment, "开始播放", 0);
        }

        // Passes the whole data list together with the index, so the index must be a valid
        // position in that list.
        musicManager.play(HomeProfileFragment.getQuickAdapter(this.owner.fragment).getData(), this.index);
        return Unit.INSTANCE;
    }

    public PlayMusicAction(HomeItemClickListener owner, int index) {
        super(0);
        this.owner = owner;
        this.index = index;
    }
}
