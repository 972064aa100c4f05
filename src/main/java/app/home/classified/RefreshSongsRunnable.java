/*
 * Applies loaded songs to the RecommendFragment reached through owner.callback.loader.fragment. A
 * null or empty list makes the adapter show the fragment's empty view and leaves the page index
 * alone. A non-empty list replaces the adapter data and raises the page index by one, for example
 * from 2 to 3.
 */
package app.home.classified;

import java.util.List;

public final class RefreshSongsRunnable implements Runnable {

    public final HomeLoader owner;

    public final List items;

    @Override
    public final void run() {
        if (items == null || items.isEmpty()) {
            RecommendFragment.getQuickAdapter(owner.callback.loader.fragment).setEmptyView(RecommendFragment.getEmptyView(owner.callback.loader.fragment));
        } else {
            RecommendFragment.getQuickAdapter(owner.callback.loader.fragment).setNewData(items);
            RecommendFragment.setPageIndex(owner.callback.loader.fragment, RecommendFragment.getPageIndex(owner.callback.loader.fragment) + 1);
        }
    }

    public RefreshSongsRunnable(HomeLoader owner, List items) {
        this.owner = owner;
        this.items = items;
    }
}
