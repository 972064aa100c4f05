package app.home.classified;

import android.view.View;

import app.reward.RewardManager;
import f.Unit;
import f.b.a.Function0;
import f.b.b.Lambda;

/**
 * Action run once storage permission is granted. It starts the RewardManager load with a callback
 * bound to this fragment and root view.
 */
public final class CacheLoader extends Lambda implements Function0 {
    public final ClassifiedFragment2 fragment;
    public final View view;

    @Override
    public Object invoke() {
        RewardManager RewardManager = app.reward.RewardManager.instance;
        app.reward.RewardManager.load(new LoadCallback(this));
        return Unit.INSTANCE;
    }

    public CacheLoader(ClassifiedFragment2 fragment, View view) {
        super(0);
        this.fragment = fragment;
        this.view = view;
    }
}
