/*
 * Updates the subdivision screen's player bar from player events, like the main screen's listener.
 * Start shows the song name and a cover cropped to fill and then to a circle. Resume and pause
 * toggle that screen's progress updater and play/pause icon, and error, stop and completion halt
 * it. It does no logging, ad display or reward recording, and onPlayerPrepared does nothing.
 */
package app.player.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.melvotor.nurseryrhymes.SubdivisionActivity;
import com.recited.bedtimestory.R;

import lib.music.core.manager.PlayerEventListener;
import lib.music.core.model.SongInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public final class SubdivisionPlayerListener implements PlayerEventListener {
    public final SubdivisionActivity activity;

    public SubdivisionPlayerListener(SubdivisionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStart(SongInfo song) {
        // With a null song this callback does nothing at all.
        if (song != null) {
            TextView songNameView = (TextView) activity.findCachedViewById(R.id.songNameView);
            songNameView.setText(song.b);
            // Glide.with(activity) ties the image load to the activity's lifecycle.
            Glide.with(activity).load(song.c)
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new CircleCrop())))
                    .into((ImageView) activity.findCachedViewById(R.id.navpicView));
        }
    }

    @Override
    public void onPlayerResume() {
        SubdivisionActivity.getTimerTask(activity).startProgressUpdate();
        ((ImageView) activity.findCachedViewById(R.id.playOrPauseBtn)).setImageResource(R.drawable.playctr_pause_normal);
    }

    @Override
    public void onPlayerPause() {
        SubdivisionActivity.getTimerTask(activity).stopProgressUpdate();
        ((ImageView) activity.findCachedViewById(R.id.playOrPauseBtn)).setImageResource(R.drawable.playctr_play_normal);
    }

    @Override
    public void onPlayCompletion() {
        SubdivisionActivity.getTimerTask(activity).stopProgressUpdate();
        TextView currTime = (TextView) activity.findCachedViewById(R.id.currTime);
        // A bare 00:00 replaces the position/duration text that SubdivisionTimeUpdater writes.
        currTime.setText("00:00");
    }

    @Override
    public void onError(int error, String msg) {
        SubdivisionActivity.getTimerTask(activity).stopProgressUpdate();
    }

    @Override
    public void onPlayerPrepared() {
    }

    @Override
    public void onPlayerStop(SongInfo song) {
        // A null song leaves the progress updater running.
        if (song != null) {
            SubdivisionActivity.getTimerTask(activity).stopProgressUpdate();
        }
    }
}
