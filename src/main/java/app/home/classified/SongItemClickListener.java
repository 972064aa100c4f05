/*
 * Handles whole-item taps in RecommendFragment. When the tapped view's tag is a SongInfo, it calls
 * requestAudioPermissionFor with READ_PHONE_STATE. It passes PlaySongAction and
 * ShowPlayErrorAction as the two actions. Any other tag is ignored.
 */
package app.home.classified;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.jvm.internal.Intrinsics;
import lib.music.core.model.SongInfo;

public final class SongItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final RecommendFragment fragment;

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View v, int pos) {
        Intrinsics.checkExpressionValueIsNotNull(v, "v");
        Object tag = v.getTag();
        if (tag instanceof SongInfo) {
            RecommendFragment.requestAudioPermissionFor(this.fragment, new PlaySongAction(this, tag), new ShowPlayErrorAction(this), "android.permission.READ_PHONE_STATE");
        }
    }

    public SongItemClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }
}
