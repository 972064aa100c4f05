/*
 * Decides, once the data loader has run, whether the screen shows the empty view or a filled
 * pager. It reaches the fragment and root view through holder.holder.parent. Content is shown only
 * when both the titles and the fragments are non-empty. In that case it builds a new
 * ClassifiedPagerAdapter on the fragment's child fragment manager and binds the SlidingTabLayout
 * to the pager. It leaves the loading view alone; LoadCallback.onDataChecked hides that.
 */
package app.home.classified;

import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import app.player.ui.ViewIds;
import com.flyco.tablayout.SlidingTabLayout;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;

public final class ContentUpdater implements Runnable {
    public final ClassifiedDataLoader holder;

    @Override
    public final void run() {
        // Starts as true, so any missing or empty list falls through to the empty view. For
        // example, 3 titles with an empty fragment list still shows the empty view.
        boolean isEmpty = true;
        String[] titles = ClassifiedFragment2.getTitles(this.holder.holder.parent.fragment);
        if(titles != null && titles.length != 0) {
            Collection fragments = ClassifiedFragment2.getFragments(this.holder.holder.parent.fragment);
            if(fragments != null && !fragments.isEmpty()) {
                isEmpty = false;
            }
        }

        if(isEmpty) {
            LinearLayout emptyView = (LinearLayout)this.holder.holder.parent.view.findViewById(ViewIds.emptyView);
            Intrinsics.checkExpressionValueIsNotNull(emptyView, "view.emptyView");
            emptyView.setVisibility(0);
        } else {
            LinearLayout emptyView = (LinearLayout)this.holder.holder.parent.view.findViewById(ViewIds.emptyView);
            Intrinsics.checkExpressionValueIsNotNull(emptyView, "view.emptyView");
            emptyView.setVisibility(8);
            ViewPager pager = (ViewPager)this.holder.holder.parent.view.findViewById(ViewIds.viewPager);
            Intrinsics.checkExpressionValueIsNotNull(pager, "view.viewPager");
            // Uses the child fragment manager because the pages are nested inside this fragment.
            FragmentManager childFragmentManager = this.holder.holder.parent.fragment.getChildFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
            ArrayList fragmentList = ClassifiedFragment2.getFragments(this.holder.holder.parent.fragment);
            String[] pageTitles = ClassifiedFragment2.getTitles(this.holder.holder.parent.fragment);
            // A new adapter is built on every run. Since getItemPosition returns POSITION_NONE,
            // the pager rebuilds its pages from the new lists.
            ClassifiedFragment2.ClassifiedPagerAdapter adapter = new ClassifiedFragment2.ClassifiedPagerAdapter(childFragmentManager, fragmentList, pageTitles);
            pager.setAdapter(adapter);
            ((SlidingTabLayout)this.holder.holder.parent.view.findViewById(ViewIds.tabLayout)).setViewPager((ViewPager)this.holder.holder.parent.view.findViewById(ViewIds.viewPager));
        }
    }

    public ContentUpdater(ClassifiedDataLoader holder) {
        this.holder = holder;
    }
}
