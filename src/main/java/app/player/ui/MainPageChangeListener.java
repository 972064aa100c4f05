/*
 * Restyles the main screen's tab titles whenever the ViewPager selects a page: the selected tab
 * gets 20sp bold text and every other tab 16sp with the default typeface.
 */
package app.player.ui;

import android.graphics.Typeface;
import android.support.v4.view.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.melvotor.nurseryrhymes.MainActivity;
import com.recited.bedtimestory.R;

public final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    public final MainActivity activity;

    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pos) {
        // index is incremented inside the test, so index - 1 is the current title's position. For
        // pos 1, the first pass compares 1 == 0 and shrinks title 0. The second compares 1 == 1,
        // moves index to 2 and enlarges title 1.
        int index = 0;
        // The loop runs once per entry of getTabTitles, so that list must be as long as the tab
        // layout's titles.
        for (String title : MainActivity.getTabTitles(activity)) {
            if (pos == index++) {
                ((SlidingTabLayout) activity.findCachedViewById(R.id.tabLayout)).getTitleView(index - 1).setTextSize(20f);
                ((SlidingTabLayout) activity.findCachedViewById(R.id.tabLayout)).getTitleView(index - 1).setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                ((SlidingTabLayout) activity.findCachedViewById(R.id.tabLayout)).getTitleView(index - 1).setTextSize(16f);
                ((SlidingTabLayout) activity.findCachedViewById(R.id.tabLayout)).getTitleView(index - 1).setTypeface(null);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}
}
