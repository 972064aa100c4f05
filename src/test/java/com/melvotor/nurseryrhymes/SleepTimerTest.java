/*
 * Checks the sleep timer on the main screen under Robolectric, with the main looper's clock
 * advanced by hand. Before each test a two-hour song starts through MusicManager, and playback
 * must reach state 3. Each test then opens the timer dialog with choose, picks an option by row,
 * advances the clock, and reads the countdown label and the play state. State 3 holds while a
 * countdown runs, and state 2 is expected once a ten-minute countdown ends.
 */
package com.melvotor.nurseryrhymes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.list.SingleChoiceDialogAdapter;
import com.afollestad.materialdialogs.list.DialogListExtKt;
import com.recited.bedtimestory.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import lib.music.core.manager.MusicManager;
import lib.music.core.model.SongInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SleepTimerTest {
    /**
     * One minute in milliseconds, the unit used for both the media duration and clock().
     */
    static final long MIN = 60_000;
    MainActivity main;

    /** The main screen with a story playing that lasts two hours. */
    @Before
    public void playing() {
        main = AppHost.startMain();
        SongInfo song = new SongInfo();
        song.b = "long";
        song.j = AppHost.AUDIO + "long.wav";
        song.P = 1;
        // Gives the song a 120-minute duration (7,200,000 ms), longer than any timer option, so
        // playback can only stop because of the timer; 100 is the preparation delay in ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.j), new ShadowMediaPlayer.MediaInfo((int) (120 * MIN), 100));
        MusicManager.getInstance().play(Collections.singletonList(song), 0);
        // 200 ms passes the 100 ms preparation delay, so the player has started before the state
        // check.
        clock(200);
        assertEquals(3, MusicManager.getInstance().getPlayState());
    }

    static void clock(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    String label() {
        return ((TextView) main.findViewById(R.id.mTimeView)).getText().toString();
    }

    /** Taps 定时播放 and the option's row in the dialog it opens. */
    void choose(int option) {
        main.findViewById(R.id.mTimeView).performClick();
        // Runs the click's queued work, so the dialog exists before getLatestDialog reads it.
        clock(0);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Fixes the row order that choose's index relies on: 0 off, 1 ten, 2 thirty and 3 sixty
        // minutes.
        assertEquals(Arrays.asList("关闭定时", "定时10分钟", "定时30分钟", "定时60分钟"),
                ((SingleChoiceDialogAdapter) DialogListExtKt.getListAdapter(dialog)).getItems$core_release());
        AppHost.row(DialogListExtKt.getRecyclerView(dialog), option).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tenMinutesCountDownEachSecondThenPause() {
        choose(1);
        clock(0);
        assertEquals("10:00", label());
        // a frame may delay a tick by a few ms, and the label shows whole seconds left (rounded down)
        clock(1000);
        assertTrue(label(), label().matches("09:5[89]"));
        clock(1000);
        assertTrue(label(), label().matches("09:5[78]"));
        // By now 2,000 + 596,000 = 598,000 ms have passed, which leaves about 2 s of the 600 s
        // timer.
        clock(10 * MIN - 4000);
        assertTrue(label(), label().matches("00:0[1-3]"));
        assertEquals(3, MusicManager.getInstance().getPlayState());
        // This brings the total to 600,100 ms, just past ten minutes, so the timer has fired.
        clock(2100);
        assertEquals(2, MusicManager.getInstance().getPlayState());
    }

    @Test
    public void newChoiceReplacesTheRunningCountdown() {
        choose(1);
        clock(5000);
        choose(2);
        clock(0);
        assertEquals("30:00", label());
        // 5 s plus 10 minutes is past the first ten-minute timer, so state 3 here shows that it
        // was cancelled.
        clock(10 * MIN);
        assertTrue(label(), label().matches("20:00|19:5."));
        assertEquals(3, MusicManager.getInstance().getPlayState());
    }

    @Test
    public void offStopsTheCountdownAndRestoresTheLabel() {
        choose(3);
        clock(2000);
        choose(0);
        assertEquals("定时播放", label());
        // 61 minutes outlasts even the 60-minute option that was switched off.
        clock(61 * MIN);
        assertEquals("定时播放", label());
        assertEquals(3, MusicManager.getInstance().getPlayState());
    }
}
