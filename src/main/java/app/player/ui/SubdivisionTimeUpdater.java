/*
 * Runnable that refreshes the subdivision screen's currTime text with the player's current
 * position and total duration from MusicManager. Each value goes through
 * AssetJsonLoader.formatTime, and the two are joined as position/duration.
 */
package app.player.ui;

import android.widget.TextView;

import com.melvotor.nurseryrhymes.SubdivisionActivity;
import com.recited.bedtimestory.R;

import app.songs.AssetJsonLoader;

import lib.music.core.manager.MusicManager;

public final class SubdivisionTimeUpdater implements Runnable {
    public final SubdivisionActivity activity;

    @Override
    public final void run() {
        MusicManager positionSource = MusicManager.getInstance();
        long currentPosition = positionSource.timeCurrent();
        MusicManager durationSource = MusicManager.getInstance();
        long duration = durationSource.timeDuration();
        // The view is looked up on every run, so the runnable needs only the activity, and each
        // run overwrites the previous text.
        TextView currTime = (TextView) activity.findCachedViewById(R.id.currTime);
        currTime.setText(AssetJsonLoader.formatTime(currentPosition) + "/" + AssetJsonLoader.formatTime(
                duration
        ));
    }

    public SubdivisionTimeUpdater(SubdivisionActivity activity) {
        this.activity = activity;
    }
}
