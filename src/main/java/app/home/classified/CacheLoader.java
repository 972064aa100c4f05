package app.home.classified;

import android.view.View;

import app.config.ConfigLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Action run once storage permission is granted. It starts the config load with a callback
 * bound to this fragment and root view.
 */
public final class CacheLoader extends Lambda implements Function0 {
    public final ClassifiedFragment2 fragment;
    public final View view;

    @Override
    public Object invoke() {
        ConfigLoader.INSTANCE.loadConfig(new LoadCallback(this));
        return Unit.INSTANCE;
    }

    public CacheLoader(ClassifiedFragment2 fragment, View view) {
        super(0);
        this.fragment = fragment;
        this.view = view;
    }
}
