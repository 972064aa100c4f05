/*
 * Shows the recommend fragment's empty view in its adapter when invoked. It returns Unit so it can
 * be passed as a no-argument Kotlin function.
 */
package app.home.classified;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowEmptyAction extends Lambda implements Function0 {
    public final RecommendFragment fragment;

    public ShowEmptyAction(RecommendFragment recommendFragment) {
        super(0);
        this.fragment = recommendFragment;
    }

    @Override
    public Object invoke() {
        RecommendFragment.getQuickAdapter(this.fragment).setEmptyView(RecommendFragment.getEmptyView(this.fragment));
        return Unit.INSTANCE;
    }
}
