package app.home.classified;

import android.widget.LinearLayout;

import app.player.ui.ViewIds;
import app.reward.RewardManager;
import com.melvotor.nurseryrhymes.model.BearConfigModel;
import f.b.b.Intrinsics;

/**
 * Handles RewardManager load events. onLoaded always ends the loading state but shows the empty
 * view only on failure. On success, ContentUpdater decides what is shown.
 */
public final class LoadCallback extends RewardManager.BaseLoadCallback {
    public final CacheLoader parent;

    public LoadCallback(CacheLoader parent) {
        this.parent = parent;
    }

    @Override
    public void onConfigLoaded(BearConfigModel prefix) {
        if(prefix == null){
            Intrinsics.a("prefix");
            throw null;
        }
        super.onConfigLoaded(prefix);
        // ClassifiedDataLoader runs on its own thread, so it must not touch the views directly.
        new Thread(new ClassifiedDataLoader(this, prefix)).start();
    }

    @Override
    public void onLoaded(boolean success) {
        LinearLayout loadingView = (LinearLayout)this.parent.view.findViewById(ViewIds.loadingView);
        Intrinsics.a(loadingView, "view.loadingView");
        loadingView.setVisibility(8);
        if(!success) {
            LinearLayout emptyView = (LinearLayout) this.parent.view.findViewById(ViewIds.emptyView);
            Intrinsics.a(emptyView, "view.emptyView");
            emptyView.setVisibility(0);
        }
    }
}
