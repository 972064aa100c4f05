/*
 * Failure action for the permission request. It hides the loading view and shows the empty view
 * inside the captured root view, so the retry prompt becomes visible. It reverses the first two
 * visibility steps of loadContent. PermissionDeniedCallback invokes it before showing its toast.
 */
package app.home.classified;

import android.view.View;
import android.widget.LinearLayout;

import app.player.ui.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyViewShower extends Lambda implements Function0 {
    public final View view;

    @Override
    public Object invoke() {
        LinearLayout loadingView = (LinearLayout)view.findViewById(ViewIds.loadingView);
        Intrinsics.checkExpressionValueIsNotNull(loadingView, "view.loadingView");
        loadingView.setVisibility(8);
        LinearLayout emptyView = (LinearLayout)view.findViewById(ViewIds.emptyView);
        Intrinsics.checkExpressionValueIsNotNull(emptyView, "view.emptyView");
        emptyView.setVisibility(0);
        return Unit.INSTANCE;
    }

    public EmptyViewShower(View view) {
        super(0);
        this.view = view;
    }
}
