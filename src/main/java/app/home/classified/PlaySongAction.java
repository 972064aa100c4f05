/*
 * Plays the song picked by a whole-item click in SongItemClickListener. The 开始播放 ("start playing")
 * toast is skipped only when the play state equals 3. In every case the song goes to play as a
 * single-element list, starting at index 0.
 */
package app.home.classified;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import lib.music.core.manager.MusicManager;
import lib.music.core.model.SongInfo;
import lib.nursery.main.util.ToastUtils;

public final class PlaySongAction extends Lambda implements Function0 {

    public final SongItemClickListener owner;
    public final Object song;

    @Override
    public Object invoke() {
        MusicManager mgr = MusicManager.getInstance();
        // Throws at once if getInstance returns null, so neither the toast nor play runs.
        Intrinsics.checkExpressionValueIsNotNull(mgr, "MusicManager.getInstance()");
        if (mgr.getPlayState() != 3) {
            ToastUtils.showToast(owner.fragment, "开始播放", 0);
        }
        MusicManager.getInstance().play(CollectionsKt.listOf((SongInfo) song), 0);
        return Unit.INSTANCE;
    }

    public PlaySongAction(SongItemClickListener owner, Object song) {
        super(0);
        this.owner = owner;
        this.song = song;
    }
}
