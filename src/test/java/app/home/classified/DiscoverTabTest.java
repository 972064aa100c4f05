/*
 * Robolectric tests of the discover tab, the second fragment of the main screen, run against
 * AppHost's local server. They come with static helpers that CategoryTabTest imports: row creates
 * and binds a view holder for any adapter position, song builds a SongInfo from two values, text
 * reads a TextView, and refuseUntil answers permission bridge activities with no grants. The tests
 * check the list built from home_data.json (banner, album rows, a header, story rows, footer), the
 * free labels of downloaded or unlocked stories, and the empty view when loading fails.
 */
package app.home.classified;

import static android.view.View.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.songs.*;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.melvotor.nurseryrhymes.AppHost;
import com.melvotor.nurseryrhymes.MainActivity;
import com.melvotor.nurseryrhymes.model.*;
import com.recited.bedtimestory.R;
import com.yanzhenjie.permission.bridge.BridgeActivity;
import java.util.List;
import java.util.function.BooleanSupplier;
import lib.music.core.model.SongInfo;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTabTest {
    /**
     * IMG is the local server's image path that the loaded models are expected to hold; AUDIO is
     * taken from AppHost.
     */
    static final String IMG = "http://localhost:8000/img/", AUDIO = AppHost.AUDIO;

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    static View row(BaseQuickAdapter a, ViewGroup parent, int pos) {
        // The holder is created with the item's own view type, so banner, album, header and story
        // rows each get their own layout.
        BaseViewHolder h = (BaseViewHolder) a.createViewHolder(parent, a.getItemViewType(pos));
        a.bindViewHolder(h, pos);
        return h.itemView;
    }

    static View row(RecommendFragment f, int pos) {
        return row(f.adapter, f.recyclerView, pos);
    }

    static SongInfo song(String id, String j) {
        SongInfo s = new SongInfo();
        // Only fields a and j are filled; the tests pass an id and either a local path or a server
        // URL.
        s.a = id;
        s.j = j;
        return s;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Refuses each permission request (AndPermission's bridge) until done. */
    static void refuseUntil(BooleanSupplier done) {
        AppHost.idleUntil(() -> {
            // Each poll takes the next started activity, and only an AndPermission BridgeActivity
            // is acted on; other intents are consumed and dropped.
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (i != null && i.getComponent() != null && BridgeActivity.class.getName().equals(i.getComponent().getClassName())) {
                // Empty permission and result arrays answer the pending request with nothing
                // granted.
                Robolectric.buildActivity(BridgeActivity.class, i).setup().get()
                        .onRequestPermissionsResult(1, new String[0], new int[0]);
            }
            return done.getAsBoolean();
        });
    }

    static RecommendFragment discover() {
        RecommendFragment f = (RecommendFragment) AppHost.startMain().fragments.get(1);
        // Non-empty adapter data is taken as the sign that the home data has loaded.
        AppHost.idleUntil(() -> !f.adapter.getData().isEmpty());
        return f;
    }

    @Test
    public void showsBannerAlbumsStoriesAndFooter() throws Exception {
        AppHost.startServer();
        RecommendFragment f = discover();
        HomePageModel home = AssetJsonLoader.load("home_data.json", HomePageModel.class);
        List<StoryModel> stories = home.getChild_story();
        int albums = home.getAlbum().size();
        // The 3 extra rows are the banner at 0, the header after the albums and the footer at the
        // end. For example, 3 albums and 12 stories give 18 rows, with the header at 4 and the
        // footer at 17.
        assertEquals(albums + stories.size() + 3, f.adapter.getItemCount());
        assertEquals(3, ((ViewGroup) row(f, 0).findViewById(R.id.banner)).getChildCount());
        for (int i = 0; i < albums; i++) {
            View v = row(f, 1 + i);
            ClassifiedModel m = home.getAlbum().get(i);
            assertEquals(m.getName(), text(v, R.id.titleTextView));
            assertEquals(m.getF4(), text(v, R.id.subTitleView));
            assertEquals(m.getItems().get(1).getTitle(), text(v, R.id.imgTextView2));
            // With nothing unlocked, every album row shows lock1 and hides lock3.
            assertEquals(VISIBLE, v.findViewById(R.id.lock1).getVisibility());
            assertEquals(INVISIBLE, v.findViewById(R.id.lock3).getVisibility());
        }
        // Position 1 holds the first album's model, whose image and song list carry the server
        // paths.
        ClassifiedModel moon = (ClassifiedModel) f.adapter.getData().get(1).getData();
        assertEquals(IMG + "album_moon.png", moon.getImg());
        assertEquals(AUDIO + "lullaby3.wav", moon.getList().get(3).j);
        assertEquals("宝宝育儿·新故事集", text(row(f, albums + 1), R.id.titleView));
        for (int i = 0; i < stories.size(); i++) {
            View v = row(f, albums + 2 + i);
            StoryModel s = stories.get(i);
            assertEquals(s.getTitle(), text(v, R.id.nameView));
            assertEquals(s.getSize(), text(v, R.id.artistView));
            assertEquals(AssetJsonLoader.formatCount(s.getPlay_num()), text(v, R.id.aplaycntView));
            // These are the free story positions in this data when nothing is downloaded or
            // unlocked; every other story costs 2 coins.
            boolean free = i == 4 || i == 5 || i >= 8 && i <= 12 || i >= 16;
            assertEquals(free ? "免费" : "2 故事币", text(v, R.id.lock));
            assertEquals(VISIBLE, v.findViewById(R.id.saveBtn).getVisibility());
        }
        // albums + 5 is story index 3, since stories start at albums + 2.
        SongInfo fourth = (SongInfo) f.adapter.getData().get(albums + 5).getData();
        assertEquals(AUDIO + "lullaby3.wav", fourth.j);
        assertEquals(IMG + "s_green.png", fourth.c);
        assertEquals("育儿 睡前", fourth.l);
        assertEquals("更多故事·查看分类", text(row(f, f.adapter.getItemCount() - 1), R.id.titleView));
    }

    @Test
    public void downloadedOrUnlockedSongsShowFree() throws Exception {
        AppHost.startServer();
        LocalSongStore.save(song("401", "/files/401.wav"));
        SongUnlockManager.unlockSong(song("403", AUDIO + "lullaby2.wav"));
        SongUnlockManager.unlockSong(song("101", AUDIO + "lullaby3.wav"));
        try {
            RecommendFragment f = discover();
            // The row 13 from the end is the story saved as 401, as the path check below shows.
            int first = f.adapter.getItemCount() - 13;
            View downloaded = row(f, first);
            assertEquals("免费", text(downloaded, R.id.lock));
            assertEquals(GONE, downloaded.findViewById(R.id.saveBtn).getVisibility());
            // The downloaded entry's local path replaces the server URL in the row data.
            assertEquals("/files/401.wav", ((SongInfo) f.adapter.getData().get(first).getData()).j);
            // first + 2 is free only through the unlock, so its save button stays visible.
            View open = row(f, first + 2);
            assertEquals("免费", text(open, R.id.lock));
            assertEquals(VISIBLE, open.findViewById(R.id.saveBtn).getVisibility());
            // With 101 unlocked, the first album row hides lock1, which is visible in the test
            // above.
            assertEquals(INVISIBLE, row(f, 1).findViewById(R.id.lock1).getVisibility());
        } finally {
            // The stores are static and would otherwise carry these songs into later tests.
            LocalSongStore.localModel.getList().clear();
            SongUnlockManager.getUnlockedSongs().clear();
        }
    }

    @Test
    public void serverDownShowsEmptyViewAndATapLoads() throws Exception {
        RecommendFragment f = (RecommendFragment) AppHost.startMain().fragments.get(1);
        View empty = f.notDataView;
        // Once the empty view has a parent it is shown, and it must then be the first child of row
        // 0.
        AppHost.idleUntil(() -> empty.getParent() != null);
        assertSame(empty, ((ViewGroup) row(f, 0)).getChildAt(0));
        assertEquals("未获取到数据 (￣∇￣)", text(empty, R.id.topTextView));
        assertEquals("点击刷新 (^_^)a~", text(empty, R.id.bottomTextView));
        AppHost.startServer();
        empty.performClick();
        AppHost.idleUntil(() -> !f.adapter.getData().isEmpty());
        // After the retry the list has 18 rows, built from the same home data as a normal start.
        assertEquals(18, f.adapter.getItemCount());
    }

    @Test
    public void storageRefusedShowsEmptyView() throws Exception {
        AppHost.startServer();
        AppHost.boot(AppHost.PERMISSIONS[2], AppHost.PERMISSIONS[3], AppHost.PERMISSIONS[4]);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Every permission request is refused until the empty view is attached.
        refuseUntil(() -> activity.fragments != null
                && ((RecommendFragment) activity.fragments.get(1)).notDataView.getParent() != null);
        RecommendFragment f = (RecommendFragment) activity.fragments.get(1);
        assertSame(f.notDataView, ((ViewGroup) row(f, 0)).getChildAt(0));
    }
}
