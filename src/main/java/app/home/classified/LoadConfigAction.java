/*
 * Starts loading the config for the recommend fragment when invoked. It wraps itself in a
 * ConfigLoadCallback, so later callbacks reach the fragment through this action.
 */
package app.home.classified;

import app.config.ConfigLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadConfigAction extends Lambda implements Function0 {
    public final RecommendFragment fragment;

    public LoadConfigAction(RecommendFragment recommendFragment) {
        super(0);
        this.fragment = recommendFragment;
    }

    @Override
    public Object invoke() {
        ConfigLoader.INSTANCE.loadConfig(new ConfigLoadCallback(this));
        return Unit.INSTANCE;
    }
}
