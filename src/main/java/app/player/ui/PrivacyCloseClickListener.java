/*
 * Click handler that finishes the UserPrivacyActivity it was built with, closing that screen
 * whatever view was clicked.
 */
package app.player.ui;

import android.view.View;

import com.melvotor.nurseryrhymes.UserPrivacyActivity;

public final class PrivacyCloseClickListener implements View.OnClickListener {
    public final UserPrivacyActivity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    public PrivacyCloseClickListener(UserPrivacyActivity activity) {
        this.activity = activity;
    }
}
