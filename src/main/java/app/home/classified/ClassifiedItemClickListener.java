/*
 * Handles a tap on a row in the classified fragment. It asks the fragment to request the
 * phone-state permission, passing two actions: one that plays from the tapped position and one
 * that shows a failure toast.
 */
package app.home.classified;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvotor.nurseryrhymes.home.ClassifiedFragment;

public final class ClassifiedItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final ClassifiedFragment fragment;

    public ClassifiedItemClickListener(ClassifiedFragment classifiedFragment) {
        this.fragment = classifiedFragment;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<Object, BaseViewHolder> baseQuickAdapter, View view, int position) {
        // The tapped position is captured here, so the play action uses that row whenever the
        // permission flow runs it.
        ClassifiedFragment.requestPlaybackPermissions(this.fragment, new PlayStoryAction(this, position), new PlayFailedAction(this), "android.permission.READ_PHONE_STATE");
    }
}
