/*
 * Plays the tapped row when invoked. It may show a start toast, then hands the fragment adapter's
 * whole data list and the tapped position to the shared MusicManager.
 */
package app.home.classified;

import com.melvotor.nurseryrhymes.home.ClassifiedFragment;

import lib.music.core.manager.MusicManager;
import lib.nursery.main.util.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayStoryAction extends Lambda implements Function0 {
    public final ClassifiedItemClickListener listener;
    public final int position;

    public PlayStoryAction(ClassifiedItemClickListener classifiedItemClickListener, int i) {
        super(0);
        this.listener = classifiedItemClickListener;
        this.position = i;
    }

    @Override
    public Object invoke() {
        // The start notice is skipped only when the play state is 3.
        if (MusicManager.getInstance().getPlayState() != 3) {
            ToastUtils.showToast(listener.fragment, "开始播放", 0);
        }
        // The position is used as an index into the full adapter list, so it must still match that
        // data when this runs, which may be after a permission prompt.
        MusicManager.getInstance().play(ClassifiedFragment.getQuickAdapter(listener.fragment).getData(), position);
        return Unit.INSTANCE;
    }
}
