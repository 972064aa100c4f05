/*
 * Click handler that reloads the RecommendFragment's data on every click, whatever view was
 * clicked.
 */
package app.home.classified;

import android.view.View;

public final class FragmentClickListener implements View.OnClickListener {

    public final RecommendFragment songList;

    @Override
    public final void onClick(View view) {
        RecommendFragment.reloadData(songList);
    }

    public FragmentClickListener(RecommendFragment songList) {
        this.songList = songList;
    }
}
