/*
 * Reads the saved songs from LocalSongStore on whichever thread runs this. It then posts an
 * UpdateSongListRunnable with that list to the UI thread. If the fragment has no activity, the
 * list is dropped.
 */
package app.home.classified;

import android.app.Activity;

import app.songs.LocalSongStore;
import com.melvotor.nurseryrhymes.home.HomeProfileFragment;

import java.util.List;

public final class LoadSongsRunnable implements Runnable {

    public final HomeProfileFragment fragment;

    @Override
    public final void run() {
        final List items = LocalSongStore.INSTANCE.getSongs();
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new UpdateSongListRunnable(this, items));
        }
    }

    public LoadSongsRunnable(HomeProfileFragment fragment) {
        this.fragment = fragment;
    }
}
