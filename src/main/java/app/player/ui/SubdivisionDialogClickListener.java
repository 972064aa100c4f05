/*
 * Dialog button listener that has the subdivision screen request its permissions again through
 * SubdivisionActivity.retryRequestPermissions, whichever button index it receives.
 */
package app.player.ui;

import android.content.DialogInterface;

import com.melvotor.nurseryrhymes.SubdivisionActivity;

public final class SubdivisionDialogClickListener implements DialogInterface.OnClickListener {
    public final SubdivisionActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SubdivisionActivity.retryRequestPermissions(activity);
    }

    public SubdivisionDialogClickListener(SubdivisionActivity activity) {
        this.activity = activity;
    }
}
