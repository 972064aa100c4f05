/*
 * Dialog button listener that calls HomeProfileFragment.reload on its fragment, whichever button
 * was pressed.
 */
package app.home.classified;

import android.content.DialogInterface;

import com.melvotor.nurseryrhymes.home.HomeProfileFragment;

public final class RetryPermissionClickListener implements DialogInterface.OnClickListener {

    public final HomeProfileFragment fragment;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        HomeProfileFragment.reload(this.fragment);
    }

    public RetryPermissionClickListener(HomeProfileFragment fragment) {
        this.fragment = fragment;
    }
}
