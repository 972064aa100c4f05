package app.home.classified;

import java.util.List;

public final class RefreshSongsRunnable implements Runnable {

    public final HomeLoader owner;

    public final List items;

    @Override
    public final void run() {
        // The page index advances by one only after a non-empty list is shown. Null or empty
        // leaves the index and the old data unchanged.
        if (items == null || items.isEmpty()) {
            RecommendFragment.getAdapter(owner.callback.owner.fragment).setEmptyView(RecommendFragment.getNotDataView(owner.callback.owner.fragment));
        } else {
            RecommendFragment.getAdapter(owner.callback.owner.fragment).setNewData(items);
            RecommendFragment.setPageIndex(owner.callback.owner.fragment, RecommendFragment.getPageIndex(owner.callback.owner.fragment) + 1);
        }
    }

    public RefreshSongsRunnable(HomeLoader owner, List items) {
        this.owner = owner;
        this.items = items;
    }
}
