/*
 * Checks playback from every list on the main screen against the shared MusicManager singleton and
 * the player bar on MainActivity. Each test starts the server and MainActivity and waits for 发现 to
 * load past its first item. It then taps rows found through story, song, category and mine, and
 * advances the looper clock with AppHost.play. Play states are read as numbers, as the assertions
 * show: 3 while playing, 2 after a pause, 1 after back with the player paused, and 7 after a
 * source fails.
 */
package com.melvotor.nurseryrhymes;

import static com.melvotor.nurseryrhymes.AppHost.play;
import static com.melvotor.nurseryrhymes.AppHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.home.classified.ClassifiedFragment2;
import app.home.classified.RecommendFragment;
import app.songs.LocalSongStore;
import com.melvotor.nurseryrhymes.home.ClassifiedFragment;
import com.melvotor.nurseryrhymes.home.HomeProfileFragment;
import com.melvotor.nurseryrhymes.model.ClassifiedModel;
import com.recited.bedtimestory.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import lib.music.core.manager.MusicManager;
import lib.music.core.model.SongInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    /**
     * This is the permission whose refusal has to block every way of starting playback in
     * refusedPhonePermissionSaysCannotPlayAndPlaysNothing.
     */
    static final String PHONE = "android.permission.READ_PHONE_STATE";
    MainActivity main;
    RecommendFragment discover;

    @Before
    public void up() throws Exception {
        AppHost.startServer();
        main = AppHost.startMain();
        discover = (RecommendFragment) main.fragments.get(1);
        // The tests read positions past 1 in 发现, so setup waits until more than the first item has
        // arrived.
        AppHost.idleUntil(() -> discover.adapter.getData().size() > 1);
    }

    @After
    public void down() {
        AppHost.stopServer();
    }

    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    int icon(int id) {
        // Drawables are compared by the resource id Robolectric recorded when it created them.
        // That id tells the play, pause and mode icons apart.
        return shadowOf(((ImageView) main.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Position in 发现 of the first free story at or after from. */
    int story(int from) {
        // Skips rows whose view type is not 4 or whose SongInfo has P other than 1. Nothing bounds
        // from, so a matching row has to exist at or after it. For example, story(story(0) + 1)
        // gives the second matching row.
        while (discover.adapter.getItemViewType(from) != 4 || ((SongInfo) discover.adapter.getData().get(from).data).P != 1) {
            from++;
        }
        return from;
    }

    SongInfo song(int pos) {
        return (SongInfo) discover.adapter.getData().get(pos).data;
    }

    ClassifiedFragment category() {
        ClassifiedFragment2 f = (ClassifiedFragment2) main.fragments.get(2);
        // The category pages are not ready at once, so this waits up to 10 s until the first page
        // has a view.
        AppHost.idleUntil(() -> f.fragments != null && ((ClassifiedFragment) f.fragments.get(0)).getView() != null);
        return (ClassifiedFragment) f.fragments.get(0);
    }

    /** The 我的 tab once it lists these songs, saved as downloaded. */
    HomeProfileFragment mine(SongInfo... songs) {
        for (SongInfo s : songs) {
            LocalSongStore.save(s);
        }
        HomeProfileFragment f = (HomeProfileFragment) main.fragments.get(0);
        // Saving reaches the fragment through LocalSongStore, so the adapter is polled until it
        // holds at least as many items as songs were saved.
        AppHost.idleUntil(() -> f.quickAdapter.getData().size() >= songs.length);
        return f;
    }

    @Test
    public void discoverStoryPlaysAndTheBarControlsIt() {
        int pos = story(0);
        row(discover.recyclerView, pos).performClick();
        play(200);
        assertEquals("开始播放", ShadowToast.getTextOfLatestToast());
        MusicManager player = MusicManager.getInstance();
        assertSame(song(pos), player.getCurrentSong());
        // Right after the tap the state is 3, the value the resume below also returns to, and the
        // bar shows the pause icon.
        assertEquals(3, player.getPlayState());
        assertEquals(song(pos).b, text(R.id.songNameView));
        assertEquals(R.drawable.playctr_pause_normal, icon(R.id.playOrPauseBtn));
        play(2000);
        assertEquals("00:02/00:05", text(R.id.currTime));

        main.findViewById(R.id.playOrPauseBtn).performClick();
        assertEquals(2, player.getPlayState());
        assertEquals(R.drawable.playctr_play_normal, icon(R.id.playOrPauseBtn));
        main.findViewById(R.id.playOrPauseBtn).performClick();
        assertEquals(3, player.getPlayState());
        assertEquals(R.drawable.playctr_pause_normal, icon(R.id.playOrPauseBtn));

        main.findViewById(R.id.playModeBtn).performClick();
        play(0);
        assertEquals(R.drawable.icon_playmode_single_normal, icon(R.id.playModeBtn));
        main.findViewById(R.id.playModeBtn).performClick();
        play(0);
        assertEquals(R.drawable.icon_playmode_circle_normal, icon(R.id.playModeBtn));

        // at the story's end the time shows 00:00 until the next one starts
        ShadowLooper.idleMainLooper(5050 - player.timeCurrent(), TimeUnit.MILLISECONDS);
        // The clock has just moved to 50 ms past the 5000 ms length, counted from the position
        // timeCurrent reported. The story has ended, and the bar shows 00:00 until play(200)
        // starts the next one.
        assertEquals("00:00", text(R.id.currTime));
        play(200);
        assertEquals(3, player.getPlayState());

        // While a story is playing, back is consumed and moves the task to the back instead of
        // finishing, so playback keeps going.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(shadowOf(main).isTaskMovedToBack());
        assertEquals(3, player.getPlayState());
        player.pause();
        // With the player paused, back leaves the state at 1.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, player.getPlayState());
    }

    @Test
    public void albumCellCategoryRowAndMineRowPlayTheirList() {
        MusicManager player = MusicManager.getInstance();
        ClassifiedModel album = (ClassifiedModel) discover.adapter.getData().get(1).data;
        // Tapping imgLayout3 on the album cell starts album.getList() at index 2.
        row(discover.recyclerView, 1).findViewById(R.id.imgLayout3).performClick();
        play(200);
        assertEquals("开始播放", ShadowToast.getTextOfLatestToast());
        assertSame(album.getList().get(2), player.getCurrentSong());

        ClassifiedFragment page = category();
        List<SongInfo> songs = ClassifiedFragment.getQuickAdapter(page).getData();
        row(page.getView().findViewById(R.id.recyclerView), 2).performClick();
        play(200);
        assertSame(songs.get(2), player.getCurrentSong());
        // nextBtn moves within the list the last tap started, so it goes from index 2 to index 3
        // of the category page.
        main.findViewById(R.id.nextBtn).performClick();
        play(200);
        assertSame(songs.get(3), player.getCurrentSong());
        assertEquals(songs.get(3).b, text(R.id.songNameView));

        HomeProfileFragment mine = mine(song(story(0)), song(story(story(0) + 1)));
        List<SongInfo> saved = mine.quickAdapter.getData();
        // Position 1 of 我的 plays saved.get(0), so list positions there run one ahead of the
        // adapter data.
        row(mine.recyclerView, 1).performClick();
        play(200);
        assertSame(saved.get(0), player.getCurrentSong());
        main.findViewById(R.id.nextBtn).performClick();
        play(200);
        assertSame(saved.get(1), player.getCurrentSong());
    }

    @Test
    public void refusedPhonePermissionSaysCannotPlayAndPlaysNothing() {
        HomeProfileFragment mine = mine(song(story(0)));
        Application app = (Application) main.getApplicationContext();
        // With the phone permission denied and a rationale requested, each tap is expected to open
        // an AlertDialog, and its negative button is pressed to refuse.
        shadowOf(app).denyPermissions(PHONE);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(PHONE, true);
        View[] taps = {row(discover.recyclerView, story(0)), row(discover.recyclerView, 1).findViewById(R.id.imgLayout3),
                row(category().getView().findViewById(R.id.recyclerView), 0), row(mine.recyclerView, 1)};
        for (View tap : taps) {
            // Toasts are cleared for each tap, so showedToast sees only what that tap produced.
            ShadowToast.reset();
            tap.performClick();
            play(0);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            play(0);
            assertTrue(ShadowToast.showedToast("无法播放"));
            assertFalse(ShadowToast.showedToast("开始播放"));
            assertNull(MusicManager.getInstance().getCurrentSong());
        }
    }

    @Test
    public void playerErrorStopsTheTimeUpdates() {
        row(discover.recyclerView, story(0)).performClick();
        play(2500);
        assertEquals("00:02/00:05", text(R.id.currTime));
        int pos = story(story(0) + 1);
        // This address under /audio/ was never passed to registerAudio, so the player fails on it.
        song(pos).j = AppHost.AUDIO + "missing.wav";
        row(discover.recyclerView, pos).performClick();
        play(3000);
        // 7 is the state after that failure. The time still reads 00:02/00:05 after 3000 more ms,
        // so the updates stopped at the first story's last value.
        assertEquals(7, MusicManager.getInstance().getPlayState());
        assertEquals("00:02/00:05", text(R.id.currTime));
    }
}
