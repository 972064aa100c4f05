/*
 * Drives SubdivisionActivity, the album screen, under Robolectric against the HTTP server that
 * AppHost runs on port 8000 around each test. The main test opens the screen from an album cell in
 * 发现 and checks its header and every row with assertRow. It then plays, pauses, saves and unlocks
 * stories through the shared MusicManager and SongUnlockManager. Last, it reopens the screen and
 * checks that the player bar picks up the song already loaded. The second test checks that the
 * screen finishes itself when it is started without the intent that the album tap builds.
 */
package com.melvotor.nurseryrhymes;

import static app.songs.DownloadTest.discover;
import static app.songs.DownloadTest.refuseStorage;
import static com.melvotor.nurseryrhymes.AppHost.play;
import static com.melvotor.nurseryrhymes.AppHost.row;
import static app.songs.DownloadTest.text;
import static app.songs.DownloadTest.toastAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import app.home.classified.ClassifiedFragment2;
import app.home.classified.RecommendFragment;
import app.songs.AssetJsonLoader;
import app.songs.SongUnlockManager;
import com.melvotor.nurseryrhymes.home.ClassifiedFragment;
import com.melvotor.nurseryrhymes.model.ClassifiedModel;
import com.recited.bedtimestory.R;

import java.io.File;
import java.util.List;

import lib.music.core.manager.MusicManager;
import lib.music.core.model.SongInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AlbumScreenTest {

    /**
     * The album's image, its list and its audio all come from stubs/server, so the server has to
     * be up before any activity starts.
     */
    @Before
    public void up() throws Exception {
        AppHost.startServer();
    }

    @After
    public void down() {
        // Frees port 8000 so that the next test's startServer can bind it again.
        AppHost.stopServer();
    }

    /**
     * Checks one bound row against its SongInfo. The lock label must be 免费 when P is 1 and 2 故事币
     * otherwise, and the save button must be hidden exactly when O is 1.
     */
    static void assertRow(View row, SongInfo song) {
        assertEquals(song.b, text(row, R.id.nameView));
        assertEquals(song.s, text(row, R.id.artistView));
        // The play count goes through AssetJsonLoader.formatCount rather than a literal, so
        // whatever formatting that method applies is matched here.
        assertEquals(AssetJsonLoader.formatCount(song.u), text(row, R.id.aplaycntView));
        assertEquals(song.P == 1 ? "免费" : "2 故事币", text(row, R.id.lock));
        assertEquals(song.O == 1 ? View.GONE : View.VISIBLE, row.findViewById(R.id.saveBtn).getVisibility());
    }

    @Test
    public void albumTitleOpensAScreenThatListsPlaysSavesUpdatesAndCloses() {
        MainActivity main = AppHost.startMain();
        RecommendFragment discover = discover(main);
        // Position 1 of the 发现 list holds an album cell, and its model supplies every expected
        // value below.
        ClassifiedModel album = (ClassifiedModel) discover.adapter.getData().get(1).data;
        row(discover.recyclerView, 1).findViewById(R.id.titleLayout).performClick();
        // Under Robolectric the tap only records an intent. The screen is built from that same
        // intent, so it receives whatever extras the tap put in.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SubdivisionActivity.class.getName(), intent.getComponent().getClassName());
        SubdivisionActivity screen = Robolectric.buildActivity(SubdivisionActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        assertEquals(album.getName(), text(root, R.id.titleView));
        assertEquals(album.getF4(), text(root, R.id.descriptionView));
        ImageView image = screen.findViewById(R.id.topImgView);
        // The header image arrives asynchronously from the server, so the looper runs until a
        // drawable is set, for at most 10 s.
        AppHost.idleUntil(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        List<SongInfo> songs = SubdivisionActivity.getQuickAdapter(screen).getData();
        assertEquals(album.getList().size(), songs.size());
        for (int i = 0; i < songs.size(); i++) {
            assertRow(row(rv, i), album.getList().get(i));
        }

        // a story plays the album from it; the bar shows it, its time, the controls
        row(rv, 2).performClick();
        // play idles briefly and then moves the looper clock 1200 ms. Every audio file is
        // registered as 5000 ms long, so the bar reads 00:01/00:05.
        play(1200);
        MusicManager player = MusicManager.getInstance();
        assertEquals(songs.get(2), player.getCurrentSong());
        assertEquals(songs.get(2).b, text(root, R.id.songNameView));
        assertEquals("00:01/00:05", text(root, R.id.currTime));
        screen.findViewById(R.id.nextBtn).performClick();
        play(100);
        assertEquals(songs.get(3), player.getCurrentSong());
        screen.findViewById(R.id.playOrPauseBtn).performClick();
        // 2 is the state the player reports after a pause, which PlaybackTest also checks.
        assertEquals(2, player.getPlayState());

        // save downloads the story; its row here and in 分类 update
        SongInfo saved = songs.get(0);
        toastAfter(() -> row(rv, 0).findViewById(R.id.saveBtn).performClick());
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        // A successful save shows 下载成功 and leaves a file at the path held in j. It also turns the
        // row to 免费 and hides its save button.
        assertTrue(new File(saved.j).isFile());
        View row = row(rv, 0);
        assertEquals("免费", text(row, R.id.lock));
        assertEquals(View.GONE, row.findViewById(R.id.saveBtn).getVisibility());
        int found = 0;
        // Every category page of the 分类 tab is searched. Exactly one row across all pages must
        // carry the saved story with O and P both 1.
        for (Object page : ClassifiedFragment2.getFragments((ClassifiedFragment2) main.fragments.get(2))) {
            for (SongInfo s : ClassifiedFragment.getQuickAdapter((ClassifiedFragment) page).getData()) {
                found += s.a.equals(saved.a) && s.O == 1 && s.P == 1 ? 1 : 0;
            }
        }
        assertEquals(1, found);

        // a story unlocked meanwhile shows 免费 and keeps its save button
        SongInfo unlocked = new SongInfo();
        // Only a is copied into the new SongInfo, so the unlock reaches row 1 by matching that
        // field alone.
        unlocked.a = songs.get(1).a;
        SongUnlockManager.unlockSong(unlocked);
        row = row(rv, 1);
        assertEquals("免费", text(row, R.id.lock));
        assertEquals(View.VISIBLE, row.findViewById(R.id.saveBtn).getVisibility());
        // When storage is refused the save does not happen, so the button stays visible.
        refuseStorage(() -> row(rv, 1).findViewById(R.id.saveBtn).performClick());
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.saveBtn).getVisibility());

        screen.findViewById(R.id.backBtn).performClick();
        assertTrue(screen.isFinishing());

        // opened while a story plays, the bar shows it at once
        root = Robolectric.buildActivity(SubdivisionActivity.class, intent).setup().get().getWindow().getDecorView();
        // The screen is reopened with the first intent. After 1000 ms the bar shows songs.get(3),
        // the story paused above, together with its 00:05 length.
        play(1000);
        assertEquals(songs.get(3).b, text(root, R.id.songNameView));
        assertTrue(text(root, R.id.currTime).endsWith("/00:05"));
    }

    @Test
    public void startedWithoutAnAlbumClosesAtOnce() {
        AppHost.boot(AppHost.PERMISSIONS);
        // The screen is built with Robolectric's default intent, which carries no album, and is
        // only created. destroy then tears it down.
        ActivityController<SubdivisionActivity> screen = Robolectric.buildActivity(SubdivisionActivity.class).create();
        assertTrue(screen.get().isFinishing());
        screen.destroy();
    }
}
