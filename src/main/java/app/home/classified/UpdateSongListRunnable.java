/*
 * Posted to the UI thread by LoadSongsRunnable, this pushes the loaded list into the
 * HomeProfileFragment adapter. A null or empty list shows the not-data view. Otherwise the list
 * replaces the adapter's data.
 */
package app.home.classified;

import com.melvotor.nurseryrhymes.home.HomeProfileFragment;

import java.util.List;

public final class UpdateSongListRunnable implements Runnable {

    public final LoadSongsRunnable owner;
    public final List items;

    @Override
    public final void run() {
        if (items == null || items.isEmpty()) {
            HomeProfileFragment.getQuickAdapter(owner.fragment).setEmptyView(HomeProfileFragment.getNotDataView(owner.fragment));
        } else {
            HomeProfileFragment.getQuickAdapter(owner.fragment).setNewData(items);
        }
    }

    public UpdateSongListRunnable(LoadSongsRunnable owner, List items) {
        this.owner = owner;
        this.items = items;
    }
}
