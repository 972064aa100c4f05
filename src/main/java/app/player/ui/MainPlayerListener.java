/*
 * Keeps the main screen's player bar in step with player events. On start it shows the song name
 * and a circular cover image. Resume and pause toggle the progress updater and the play/pause
 * icon, while stop, error and completion halt the updater. Each start also logs and calls the
 * activity's showSongAd, and each prepare records a click in RewardAdManager.
 */
package app.player.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.melvotor.nurseryrhymes.MainActivity;
import com.recited.bedtimestory.R;

import app.reward.RewardAdManager;
import app.songs.AssetJsonLoader;

import lib.music.core.manager.PlayerEventListener;
import lib.music.core.model.SongInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

public final class MainPlayerListener implements PlayerEventListener {
    public final MainActivity activity;

    public MainPlayerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayerStart(SongInfo song) {
        // A null song skips the view updates but still reaches the log line and showSongAd, which
        // then receives null.
        if (song != null) {
            TextView songNameView = (TextView) activity.findCachedViewById(R.id.songNameView);
            songNameView.setText(song.b);
            // MultiTransformation applies CenterCrop first, so the cover fills the view before
            // CircleCrop masks it to a circle.
            Glide.with(activity).load(song.c)
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new CircleCrop())))
                    .into((ImageView) activity.findCachedViewById(R.id.navpicView));
        }

        AssetJsonLoader.log("DHLayerEventListener", "onPlayerStart");
        activity.showSongAd(song, false);
    }

    @Override
    public void onPlayerResume() {
        MainActivity.getTimerTask(activity).startProgressUpdate();
        ((ImageView) activity.findCachedViewById(R.id.playOrPauseBtn)).setImageResource(R.drawable.playctr_pause_normal);
    }

    @Override
    public void onPlayerPrepared() {
        RewardAdManager.INSTANCE.recordClick();
    }

    @Override
    public void onPlayerPause() {
        MainActivity.getTimerTask(activity).stopProgressUpdate();
        ((ImageView) activity.findCachedViewById(R.id.playOrPauseBtn)).setImageResource(R.drawable.playctr_play_normal);
    }

    @Override
    public void onError(int error, String msg) {
        MainActivity.getTimerTask(activity).stopProgressUpdate();
    }

    @Override
    public void onPlayerStop(SongInfo song) {
        if (song != null) {
            // With a null song the progress updater is left running.
            MainActivity.getTimerTask(activity).stopProgressUpdate();
        }
    }

    @Override
    public void onPlayCompletion() {
        MainActivity.getTimerTask(activity).stopProgressUpdate();
        TextView currTime = (TextView) activity.findCachedViewById(R.id.currTime);
        // The text becomes a bare 00:00, replacing the position/duration pair that MainTimeUpdater
        // writes.
        currTime.setText("00:00");
    }
}
