/*
 * Dialog button listener that restarts the recommend fragment's initial permission request,
 * whichever button or dialog fires it.
 */
package app.home.classified;

import android.content.DialogInterface;

public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final RecommendFragment fragment;

    public RetryClickListener(RecommendFragment recommendFragment) {
        this.fragment = recommendFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        RecommendFragment.requestInitialPermissionsFor(this.fragment);
    }
}
