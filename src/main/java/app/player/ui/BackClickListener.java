package app.player.ui;

import android.view.View;

import com.melvotor.nurseryrhymes.SubdivisionActivity;

/**
 * Closes the album screen. The clicked view is ignored.
 */
public final class BackClickListener implements View.OnClickListener {
    public final SubdivisionActivity activity;

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

    public BackClickListener(SubdivisionActivity activity) {
        this.activity = activity;
    }
}
