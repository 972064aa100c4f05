/*
 * Receives the config loader's results for one CacheLoader, and reaches the fragment's root view
 * through parent. Once the config is ready, it hands the model to a ClassifiedDataLoader on a new
 * thread instead of working on the calling thread.
 */
package app.home.classified;

import android.widget.LinearLayout;

import app.player.ui.ViewIds;
import app.config.ConfigLoader;
import com.melvotor.nurseryrhymes.model.BearConfigModel;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the config load. onDataChecked always ends the loading state but shows the empty
 * view only on failure. On success, ContentUpdater decides what is shown.
 */
public final class LoadCallback extends ConfigLoader.ConfigCallback {
    public final CacheLoader parent;

    public LoadCallback(CacheLoader parent) {
        this.parent = parent;
    }

    @Override
    public void onConfigReady(BearConfigModel prefix) {
        if(prefix == null){
            Intrinsics.checkParameterIsNotNull(prefix, "prefix");
            throw null;
        }
        // Runs the base handling before starting any work of its own.
        super.onConfigReady(prefix);
        // Starts one new thread per ready config, so repeated retries each start their own loader
        // thread.
        new Thread(new ClassifiedDataLoader(this, prefix)).start();
    }

    @Override
    public void onDataChecked(boolean success) {
        LinearLayout loadingView = (LinearLayout)this.parent.view.findViewById(ViewIds.loadingView);
        Intrinsics.checkExpressionValueIsNotNull(loadingView, "view.loadingView");
        loadingView.setVisibility(8);
        // On success the empty view stays as loadContent left it, which is hidden.
        if(!success) {
            LinearLayout emptyView = (LinearLayout) this.parent.view.findViewById(ViewIds.emptyView);
            Intrinsics.checkExpressionValueIsNotNull(emptyView, "view.emptyView");
            emptyView.setVisibility(0);
        }
    }
}
