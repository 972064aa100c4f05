package app.home.classified;

import com.melvotor.nurseryrhymes.home.HomeProfileFragment;

import d.b.a.a.StringBuilderUtils;
import d.j.a.b.MusicManager;
import f.Unit;
import f.b.a.Function0;
import f.b.b.Intrinsics;
import f.b.b.Lambda;

/**
 * Plays the quick adapter's data starting at index. The index must be a valid position in that
 * list when this runs.
 */
public final class PlayMusicAction extends Lambda implements Function0 {
    public final HomeItemClickListener owner;
    public final int index;

    @Override
    public Object invoke() {
        MusicManager musicManager = MusicManager.Companion.instance;
        Intrinsics.a(musicManager, "MusicManager.getInstance()");
        // The toast is skipped when the play state is 3. Playback is requested either way.
        if(musicManager.getPlayState() != 3) {
            StringBuilderUtils.toast(this.owner.fragment, "开始播放", 0);
        }

        musicManager = MusicManager.Companion.instance;
        musicManager.play(HomeProfileFragment.getQuickAdapter(this.owner.fragment).getData(), this.index);
        return Unit.INSTANCE;
    }

    public PlayMusicAction(HomeItemClickListener owner, int index) {
        super(0);
        this.owner = owner;
        this.index = index;
    }
}
