/*
 * Robolectric tests of the category tab, the third fragment of the main screen, run against
 * AppHost's local server. They check that the pager gets one page per category from
 * classified_data.json and that each row shows title, size, play count and price. They also check
 * that downloaded or unlocked stories read as free, and that a failed load (server down or storage
 * refused) shows the empty view, whose tap loads again. The static helpers wait for the pager
 * adapter, reach a page fragment and bind one of its rows with DiscoverTabTest's row and text.
 */
package app.home.classified;

import static android.view.View.*;
import static app.home.classified.DiscoverTabTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import app.songs.*;
import com.flyco.tablayout.SlidingTabLayout;
import com.melvotor.nurseryrhymes.AppHost;
import com.melvotor.nurseryrhymes.MainActivity;
import com.melvotor.nurseryrhymes.home.ClassifiedFragment;
import com.melvotor.nurseryrhymes.model.*;
import com.recited.bedtimestory.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import lib.music.core.model.SongInfo;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryTabTest {

    @After
    public void tearDown() {
        // This runs after every test, including the one that starts the server only partway
        // through.
        AppHost.stopServer();
    }

    static ClassifiedFragment2 categories(MainActivity activity) {
        ClassifiedFragment2 f = (ClassifiedFragment2) activity.fragments.get(2);
        // A non-null pager adapter is taken as the sign that the categories have loaded.
        AppHost.idleUntil(() -> pager(f).getAdapter() != null);
        return f;
    }

    static ViewPager pager(ClassifiedFragment2 f) {
        return f.getView().findViewById(R.id.viewPager);
    }

    static View emptyView(ClassifiedFragment2 f) {
        return f.getView().findViewById(R.id.emptyView);
    }

    static ClassifiedFragment page(ClassifiedFragment2 f, int i) {
        return (ClassifiedFragment) ClassifiedFragment2.getFragments(f).get(i);
    }

    static View pageRow(ClassifiedFragment2 f, int i) {
        // The row comes from the page the pager currently shows, not from page i; i is the row
        // position within that page.
        ClassifiedFragment p = page(f, pager(f).getCurrentItem());
        // Rows are created and bound straight from the page's adapter, so they need not be laid
        // out on screen.
        return row(ClassifiedFragment.getQuickAdapter(p), p.getView().findViewById(R.id.recyclerView), i);
    }

    @Test
    public void onePagePerCategoryAndATitleTapShowsItsStoriesWhoseSaveAsksForStorage() throws Exception {
        AppHost.startServer();
        ClassifiedFragment2 f = categories(AppHost.startMain());
        SlidingTabLayout tabs = f.getView().findViewById(R.id.tabLayout);
        ClassifiedPageModel data = AssetJsonLoader.load("classified_data.json", ClassifiedPageModel.class);
        assertEquals(data.getList().size(), pager(f).getAdapter().getCount());
        assertEquals(GONE, emptyView(f).getVisibility());
        assertEquals(GONE, f.getView().findViewById(R.id.loadingView).getVisibility());
        for (int c = 0; c < data.getList().size(); c++) {
            assertEquals(data.getList().get(c).getName(), tabs.getTitleView(c).getText().toString());
            tabs.getTitleView(c).performClick();
            // Tapping a title switches the pager, and the short idle lets the new page bind before
            // its rows are read.
            AppHost.idle(20);
            List<StoryModel> items = data.getList().get(c).getItems();
            for (int i = 0; i < items.size(); i++) {
                View v = pageRow(f, i);
                StoryModel s = items.get(i);
                assertEquals(s.getTitle(), text(v, R.id.nameView));
                assertEquals(s.getSize(), text(v, R.id.artistView));
                assertEquals(AssetJsonLoader.formatCount(s.getPlay_num()), text(v, R.id.aplaycntView));
                assertEquals(VISIBLE, v.findViewById(R.id.saveBtn).getVisibility());
                // With nothing downloaded or unlocked, rows 3 to 9 of each category read free in
                // this data and all other rows cost 2 coins.
                assertEquals(i >= 3 && i <= 9 ? "免费" : "2 故事币", text(v, R.id.lock));
            }
        }
        // The song behind row 3 of the first page is compared field by field with the server paths
        // and tag text it should carry.
        SongInfo song = ClassifiedFragment.getQuickAdapter(page(f, 0)).getData().get(3);
        assertEquals(AUDIO + "lullaby1.wav", song.j);
        assertEquals(IMG + "s_yellow.png", song.c);
        assertEquals("动物 童话", song.l);
        View list = page(f, 0).getView().findViewById(R.id.recyclerView);
        // With storage refused, tapping the save button of the first page's first row must end in
        // a failed download.
        DownloadTest.refuseStorage(() -> AppHost.row((RecyclerView) list, 0).findViewById(R.id.saveBtn).performClick());
    }

    @Test
    public void downloadedOrUnlockedSongsShowFreeAndAnEmptyCategoryShowsItsEmptyView() throws Exception {
        AppHost.startServer();
        // The two ids are those of rows 0 and 1 of the first category: one stored as downloaded
        // with a local path, one only unlocked.
        LocalSongStore.save(song("501", "/files/501.wav"));
        SongUnlockManager.unlockSong(song("502", AUDIO + "lullaby2.wav"));
        try {
            ClassifiedFragment2 f = categories(AppHost.startMain());
            View downloaded = pageRow(f, 0);
            assertEquals("免费", text(downloaded, R.id.lock));
            // A downloaded story also hides its save button, unlike the unlocked one.
            assertEquals(GONE, downloaded.findViewById(R.id.saveBtn).getVisibility());
            assertEquals("免费", text(pageRow(f, 1), R.id.lock));
            assertEquals("2 故事币", text(pageRow(f, 2), R.id.lock));
            // a category with no stories gets the loader's page of an empty list (4th tab)
            ClassifiedFragment2.setTitles(f, Arrays.copyOf(ClassifiedFragment2.getTitles(f), 4));
            // copyOf to length 4 pads the three titles with a null entry, and a page for an empty
            // song list is appended, so that pager index 3 exists.
            ClassifiedFragment2.getFragments(f).add(ClassifiedFragment.Companion.newInstance(new ArrayList<SongInfo>()));
            new ContentUpdater(new ClassifiedDataLoader(new LoadCallback(new CacheLoader(f, f.getView())),
                    new BearConfigModel("", "", ""))).run();
            pager(f).setCurrentItem(3);
            AppHost.idle(20);
            // Row 0 of the empty page carries the no-data text of the empty-list layout.
            assertEquals("未获取到数据 (￣∇￣)", text(pageRow(f, 0), R.id.topTextView));
        } finally {
            // Both stores are static, so they are emptied in finally and the added songs do not
            // reach later tests in the same JVM.
            LocalSongStore.localModel.getList().clear();
            SongUnlockManager.getUnlockedSongs().clear();
        }
    }

    @Test
    public void serverDownShowsEmptyViewAndATapLoads() throws Exception {
        // The server is not started yet, so the category load fails and the empty view appears.
        ClassifiedFragment2 f = (ClassifiedFragment2) AppHost.startMain().fragments.get(2);
        AppHost.idleUntil(() -> emptyView(f).getVisibility() == VISIBLE);
        assertEquals("未获取到数据 (￣∇￣)", text(emptyView(f), R.id.topTextView));
        assertEquals("点击刷新 (^_^)a~", text(emptyView(f), R.id.bottomTextView));
        AppHost.startServer();
        emptyView(f).performClick();
        // categories waits again for the pager adapter that the retry sets.
        categories((MainActivity) f.getActivity());
        assertEquals(GONE, emptyView(f).getVisibility());
    }

    @Test
    public void storageRefusedShowsEmptyViewAndATapAsksAgain() throws Exception {
        AppHost.startServer();
        // Only PERMISSIONS entries 2 to 4 are passed to boot, and every permission request is then
        // refused until the empty view shows.
        AppHost.boot(AppHost.PERMISSIONS[2], AppHost.PERMISSIONS[3], AppHost.PERMISSIONS[4]);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        refuseUntil(() -> activity.fragments != null
                && emptyView((ClassifiedFragment2) activity.fragments.get(2)).getVisibility() == VISIBLE);
        ClassifiedFragment2 f = (ClassifiedFragment2) activity.fragments.get(2);
        assertEquals(GONE, f.getView().findViewById(R.id.loadingView).getVisibility());
        // Granting every permission before the tap lets the retry load all three categories.
        shadowOf(activity.getApplication()).grantPermissions(AppHost.PERMISSIONS);
        emptyView(f).performClick();
        categories(activity);
        assertEquals(3, pager(f).getAdapter().getCount());
    }
}
