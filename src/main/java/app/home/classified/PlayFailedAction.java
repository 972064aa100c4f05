package app.home.classified;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PlayFailedAction extends Lambda implements Function0 {
    public final ClassifiedItemClickListener listener;

    public PlayFailedAction(ClassifiedItemClickListener classifiedItemClickListener) {
        super(0);
        this.listener = classifiedItemClickListener;
    }

    @Override
    public Object invoke() {
        // Shows the cannot-play notice. ClassifiedItemClickListener hands this over alongside
        // PlayStoryAction.
        d.b.a.a.a_2.a(listener.fragment, "无法播放", 0);
        return Unit.INSTANCE;
    }
}
