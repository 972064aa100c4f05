/*
 * Handles taps on the subdivision list. Each tap requests READ_PHONE_STATE through
 * SubdivisionActivity, passing a PlaySubdivisionTask holding the tapped position and a
 * PlayFailedTask for the other outcome.
 */
package app.player.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvotor.nurseryrhymes.SubdivisionActivity;

public final class SubdivisionItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SubdivisionActivity activity;

    @Override
    public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> adapter, View view, int position) {
        //申请读取手机状态权限后播放点击的歌曲
        SubdivisionActivity.requestPhoneStatePermissions(
                activity,
                new PlaySubdivisionTask(this, position),
                new PlayFailedTask(this),
                "android.permission.READ_PHONE_STATE"
        );
    }

    /**
     * Both tasks keep a reference to this listener to reach its activity when they run.
     */
    public SubdivisionItemClickListener(SubdivisionActivity activity) {
        this.activity = activity;
    }
}
