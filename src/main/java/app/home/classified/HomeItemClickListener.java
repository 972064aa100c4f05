/*
 * On an item click, calls HomeProfileFragment.requestCallAndPlay. It passes a PlayMusicAction
 * holding the clicked position, a PlayErrorAction and the READ_PHONE_STATE permission name.
 */
package app.home.classified;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvotor.nurseryrhymes.home.HomeProfileFragment;

public final class HomeItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final HomeProfileFragment fragment;

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        HomeProfileFragment.requestCallAndPlay(fragment, new PlayMusicAction(this, position), new PlayErrorAction(this), "android.permission.READ_PHONE_STATE");
    }

    public HomeItemClickListener(HomeProfileFragment fragment) {
        this.fragment = fragment;
    }
}
