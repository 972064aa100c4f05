/*
 * Retries loading when the empty view is tapped. It reruns the fragment's loadContent with the
 * root view captured at creation, which shows the loading view again and requests the storage
 * permissions again.
 */
package app.home.classified;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyViewClickListener implements View.OnClickListener {
    public final ClassifiedFragment2 owner;
    public final View view;

    @Override
    public final void onClick(View it) {
        ClassifiedFragment2 owner = this.owner;
        View view = this.view;
        Intrinsics.checkExpressionValueIsNotNull(view, "view");
        ClassifiedFragment2.callLoadContent(owner, view);
    }

    public EmptyViewClickListener(ClassifiedFragment2 owner, View view) {
        this.owner = owner;
        this.view = view;
    }
}
