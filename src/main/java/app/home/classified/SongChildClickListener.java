/*
 * Routes clicks on child views of RecommendFragment items by the view's tag. A ClassifiedModel tag
 * opens SubdivisionActivity. A SongInfo tag on a view that is not an ImageView requests
 * READ_PHONE_STATE before playing. A SongInfo tag on an ImageView requests storage permissions
 * before downloading. Each permission request gets a PermissionDeniedAction, with code 0 for play
 * and 1 for download.
 */
package app.home.classified;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvotor.nurseryrhymes.SubdivisionActivity;
import com.melvotor.nurseryrhymes.model.ClassifiedModel;
import kotlin.jvm.internal.Intrinsics;
import lib.music.core.model.SongInfo;

public final class SongChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    public final RecommendFragment fragment;

    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View v, int pos) {
        Intrinsics.checkExpressionValueIsNotNull(v, "v");
        Object tag = v.getTag();
        if (tag instanceof ClassifiedModel) {
            FragmentActivity activity = this.fragment.getActivity();
            // With no attached activity, this throws a NullPointerException instead of launching.
            if (activity == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            SubdivisionActivity.launch(activity, (ClassifiedModel) tag);
        }
        boolean isSongItem = tag instanceof SongInfo;
        // 非下载按钮
        if (isSongItem && !(v instanceof ImageView)) {
            RecommendFragment.requestAudioPermissionFor(this.fragment, new PlayChildSongAction(this, tag), new PermissionDeniedAction(0, this), "android.permission.READ_PHONE_STATE");
        }
        // 下载按钮
        if (isSongItem && v instanceof ImageView) {
            // When O is 1 the click does nothing: no permission prompt and no download.
            boolean downloaded = ((SongInfo) tag).O == 1;

            if (!downloaded) {
                RecommendFragment.requestStoragePermissionFor(this.fragment, new DownloadSongAction(this, tag), new PermissionDeniedAction(1, this), "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
            }

        }
    }

    public SongChildClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }
}
