/*
 * Receives the loaded config for the recommend fragment. When the config is ready, it builds the
 * home list on a new background thread. When the data check reports false, it shows the adapter's
 * empty view.
 */
package app.home.classified;

import com.melvotor.nurseryrhymes.model.BearConfigModel;

import app.config.ConfigLoader;

public final class ConfigLoadCallback extends ConfigLoader.ConfigCallback {
    public final LoadConfigAction loader;

    public ConfigLoadCallback(LoadConfigAction loadConfigAction) {
        super();
        this.loader = loadConfigAction;
    }

    @Override
    public void onConfigReady(BearConfigModel bearConfigModel) {
        super.onConfigReady(bearConfigModel);
        // Reading and merging run on this new thread, and HomeLoader posts its result back to the
        // UI thread itself.
        new Thread(new HomeLoader(this, bearConfigModel)).start();
    }

    @Override
    public void onDataChecked(boolean z) {
        if (!z) {
            RecommendFragment.getQuickAdapter(this.loader.fragment).setEmptyView(RecommendFragment.getEmptyView(this.loader.fragment));
        }
    }
}
