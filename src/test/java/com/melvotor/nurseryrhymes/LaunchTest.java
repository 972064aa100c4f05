/*
 * Checks how the main screen sets up its tabs: three pager pages titled 我的, 发现 and 分类, with 发现
 * selected and the timer label showing. It also checks that after MainActivity is recreated, its
 * fragments list matches what the fragment manager restored. Finally it checks that the
 * LocalSongStore listener moves from the destroyed 我的 fragment to the new one.
 */
package com.melvotor.nurseryrhymes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import app.songs.LocalSongStore;
import com.flyco.tablayout.SlidingTabLayout;
import com.recited.bedtimestory.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void mainScreenShowsTheThreeTabsWithDiscoverSelected() {
        MainActivity activity = AppHost.startMain();
        SlidingTabLayout tabs = activity.findViewById(R.id.tabLayout);
        ViewPager pager = activity.findViewById(R.id.viewPager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("我的", tabs.getTitleView(0).getText().toString());
        assertEquals("发现", tabs.getTitleView(1).getText().toString());
        assertEquals("分类", tabs.getTitleView(2).getText().toString());
        // Index 1 is 发现, the middle tab.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("定时播放", ((TextView) activity.findViewById(R.id.mTimeView)).getText().toString());
    }

    @Test
    public void recreatedScreenWorksWithItsRestoredTabsAndTheOldMineStopsListening() {
        AppHost.boot(AppHost.PERMISSIONS);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.idleUntil(() -> screen.get().fragments != null);
        Fragment oldMine = screen.get().fragments.get(0);
        // recreate destroys the activity and builds a new one from its saved state. The activity's
        // fragments must therefore be the same objects the fragment manager restored.
        MainActivity again = screen.recreate().get();
        AppHost.idleUntil(() -> again.fragments != null);
        assertTrue(again.getSupportFragmentManager().getFragments().containsAll(again.fragments));
        // The new 我的 fragment listens to LocalSongStore, and the destroyed one no longer does.
        assertTrue(LocalSongStore.listeners.contains(again.fragments.get(0)));
        assertFalse(LocalSongStore.listeners.contains(oldMine));
    }
}
