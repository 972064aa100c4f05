/*
 * These tests run MainActivity against AppHost's server and act as a user would. tap goes through
 * a story row and waits on the shared player, dialog returns the latest dialog only while it
 * shows, and coins reads or writes the coin count in RewardAdManager's private static prefs by
 * reflection. The tests check which ad object the activity holds (rewardState, gdtRewardAd,
 * ttRewardVideoAd), that a locked story either spends coins or offers an ad, and that ad errors
 * end in a toast while the story still plays.
 */
package app.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.melvotor.nurseryrhymes.AppHost;
import com.melvotor.nurseryrhymes.MainActivity;
import com.melvotor.nurseryrhymes.model.RewardVideoAdModel;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.util.AdError;
import com.recited.bedtimestory.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.adapter.SongListItem;
import app.home.classified.ClassifiedFragment2;
import app.home.classified.RecommendFragment;
import app.songs.LocalSongStore;
import app.songs.SongUnlockManager;
import lib.music.core.manager.MusicManager;
import lib.music.core.model.SongInfo;
import lib.nursery.main.AdRequestCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/** Locked stories, story coins and reward ads, driven through the story rows and the ad dialog. */
@RunWith(RobolectricTestRunner.class)
public class RewardAdTest {
    /**
     * start sets this field, or a test sets it directly; the helpers read fragments and ad fields
     * from it.
     */
    private MainActivity activity;

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void lockedStorySpendsTwoCoinsOrOffersTheAdThatPaysACoin() throws Exception {
        SongInfo downloaded = new SongInfo();
        downloaded.a = "501";
        downloaded.j = AppHost.AUDIO + "lullaby1.wav";
        LocalSongStore.save(downloaded);
        start();
        // With 3 coins, the locked story 401 is opened at once: no dialog, playback starts and 1
        // coin is left.
        coins(3);
        tap(discover(), "401");
        assertNull(dialog());
        assertTrue(player().isPlaying());
        assertEquals(1, coins());
        // The unlock is persisted as JSON in the unlock prefs, found here by its a field.
        assertTrue(SongUnlockManager.prefs.getString("unlock_songs", "").contains("\"a\":\"401\""));
        assertEquals("免费", ((TextView) row(discover(), "401").findViewById(R.id.lock)).getText().toString());

        tap(discover(), "402");
        // With only 1 coin, the tap opens the offer dialog and the player waits in play state 2.
        assertEquals(2, player().getPlayState());
        assertEquals("你目前的故事币为1，看1条广告可获得3故事币。",
                ((TextView) dialog().findViewById(R.id.subTitleView)).getText().toString());
        dialog().findViewById(R.id.cancelView).performClick();
        assertNull(dialog());
        // Cancelling must neither start playback nor change the coins, even after idling.
        AppHost.idle(50);
        assertEquals(2, player().getPlayState());
        assertEquals(1, coins());

        tap(discover(), "402");
        // The held ad is kept so the test can check later that a different one replaces it.
        RewardVideoAD shown = activity.gdtRewardAd;
        dialog().findViewById(R.id.enterView).performClick();
        assertNull(dialog());
        assertTrue(shown.hasShown());
        assertTrue(player().isPlaying());
        assertEquals(2, coins());
        // After the ad is shown a new GDT ad is loaded; the wait ends when the field holds another
        // object and it is loaded.
        AppHost.idleUntil(() -> activity.gdtRewardAd != shown && activity.gdtAdLoaded);
        assertNotSame(shown, activity.gdtRewardAd);
        // rewardState is 1 whenever a GDT ad is held, as start also asserts.
        assertEquals(1, activity.rewardState);

        // A free story and a downloaded one (locked in the category list) play as they are.
        tap(discover(), "405");
        // Story 501 is reached through the list on the first category page.
        View category = ((ClassifiedFragment2) activity.categoryFragment).fragments.get(0).getView();
        tap((RecyclerView) category.findViewById(R.id.recyclerView), "501");
        assertNull(dialog());
        assertTrue(player().isPlaying());
        assertEquals(2, coins());
    }

    @Test
    public void blankAdIdsLoadNothingAndWithoutAnAdALockedStoryPlays() throws Exception {
        activity = AppHost.startMain();
        // This waits for the launch ad request to finish before configs are fed in by hand.
        AppHost.idleUntil(() -> !activity.adLoading);
        AdRequestCallback callback = new AdRequestCallback(activity);
        // Each config has one blank id (a space, then an empty string), and neither sets
        // rewardState nor creates an ad object.
        callback.onAdConfig(new RewardVideoAdModel("gdt", " ", "2000000001"));
        assertEquals(0, activity.rewardState);
        callback.onAdConfig(new RewardVideoAdModel("tt", "1000000001", ""));
        AppHost.idle(50);
        assertEquals(0, activity.rewardState);
        assertNull(activity.gdtRewardAd);
        assertNull(activity.ttAdNative);

        // The server starts only now, after loading failed at launch, so the discover list is
        // loaded by tapping its empty view.
        AppHost.startServer();
        ((RecommendFragment) activity.discoverFragment).notDataView.performClick();
        AppHost.idleUntil(() -> discover().getAdapter().getItemCount() > 10);
        coins(0);
        // With 0 coins and no ad held, the locked story 403 plays without any dialog.
        tap(discover(), "403");
        assertNull(dialog());
        assertTrue(player().isPlaying());
    }

    @Test
    public void pangleAdIsHeldAndShownFromTheDialog() throws Exception {
        start();
        new AdRequestCallback(activity).onAdConfig(new RewardVideoAdModel("tt", "1000000001", "2000000001"));
        // rewardState becomes 2 right away for the tt config, before its ad object arrives.
        assertEquals(2, activity.rewardState);
        AppHost.idleUntil(() -> activity.ttRewardVideoAd != null);
        assertNotNull(activity.ttRewardVideoAd);
        coins(0);
        tap(discover(), "404");
        dialog().findViewById(R.id.enterView).performClick();
        assertTrue(player().isPlaying());
        assertEquals(1, coins());
        // The used tt ad is cleared from the activity, and rewardState later returns to 1, the
        // value start sees with a GDT ad held.
        assertNull(activity.ttRewardVideoAd);
        AppHost.idleUntil(() -> activity.rewardState == 1);
        assertEquals(1, activity.rewardState);
    }

    @Test
    public void expiredOrShownGdtAdAndSdkErrorsSayWhy() throws Exception {
        start();
        coins(0);
        RewardVideoAD expired = activity.gdtRewardAd;
        // Moving the clock 31 minutes ahead makes the ad held since start expire before it is
        // shown.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        tap(discover(), "407");
        dialog().findViewById(R.id.enterView).performClick();
        // The expired ad only produces a toast; the story still plays and the coin count stays at
        // 0.
        assertTrue(ShadowToast.showedToast("\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a\u5df2\u8fc7\u671f\uff0c\u8bf7\u518d\u6b21\u8bf7\u6c42\u5e7f\u544a\u540e\u8fdb\u884c\u5e7f\u544a\u5c55\u793a\uff01"));
        assertTrue(player().isPlaying());
        assertEquals(0, coins());
        AppHost.idleUntil(() -> activity.gdtRewardAd != expired && activity.gdtAdLoaded);

        // The fresh ad is shown by hand first, so the dialog's enter button finds an ad that was
        // already shown.
        activity.gdtRewardAd.showAD();
        tap(discover(), "408");
        dialog().findViewById(R.id.enterView).performClick();
        assertTrue(ShadowToast.showedToast("\u6b64\u6761\u5e7f\u544a\u5df2\u7ecf\u5c55\u793a\u8fc7\uff0c\u8bf7\u518d\u6b21\u8bf7\u6c42\u5e7f\u544a\u540e\u8fdb\u884c\u5e7f\u544a\u5c55\u793a\uff01"));
        assertTrue(player().isPlaying());
        assertEquals(1, coins());

        // onError is called directly, and the toast repeats the error's code and message.
        activity.onError(new AdError(5004, "no fill"));
        assertEquals("onError, error code: 5004, error msg: no fill", ShadowToast.getTextOfLatestToast());
    }

    /** Starts the app with the server up; waits for the GDT ad and the story lists. */
    private void start() throws Exception {
        AppHost.startServer();
        activity = AppHost.startMain();
        // The wait needs three things: a loaded GDT ad, a discover list of more than 10 rows and
        // the created category pages.
        AppHost.idleUntil(() -> activity.gdtAdLoaded && discover().getAdapter().getItemCount() > 10
                && ((ClassifiedFragment2) activity.categoryFragment).fragments != null);
        assertEquals(1, activity.rewardState);
        assertTrue(activity.gdtAdLoaded);
    }

    private RecyclerView discover() {
        return ((RecommendFragment) activity.discoverFragment).recyclerView;
    }

    private static MusicManager player() {
        return MusicManager.getInstance();
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dismissed dialog gives null, so assertNull(dialog()) checks that the dialog has
        // closed.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The store RewardAdManager keeps ("award" prefs of the first App in this JVM). */
    private static SharedPreferences award() throws Exception {
        // prefs is a private static field, so it is read by reflection with null as the instance.
        Field prefs = RewardAdManager.class.getDeclaredField("prefs");
        prefs.setAccessible(true);
        return (SharedPreferences) prefs.get(null);
    }

    private static int coins() throws Exception {
        return award().getInt("coin_count", 0);
    }

    private static void coins(int count) throws Exception {
        // commit writes synchronously, so the new count is in place before the next tap reads it.
        award().edit().putInt("coin_count", count).commit();
    }

    /** Lays the list out around the story's row and returns the row. */
    private static View row(RecyclerView list, String id) {
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            // Discover rows wrap their data in SongListItem, while category rows hold the SongInfo
            // directly; both are matched on field a.
            Object item = data.get(i) instanceof SongListItem ? ((SongListItem) data.get(i)).data : data.get(i);
            if (item instanceof SongInfo && id.equals(((SongInfo) item).a)) {
                return AppHost.row(list, i);
            }
        }
        // The test fails if no row carries the id.
        throw new AssertionError("no story " + id);
    }

    /** Taps the story's row and waits until the story has started (playing, or paused by its start). */
    private static void tap(RecyclerView list, String id) {
        // Stopping first keeps the wait below from being met by a story left from an earlier tap
        // of the same id, as with 402.
        player().stop();
        row(list, id).performClick();
        AppHost.idleUntil(() -> {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); // the stand-in audio prepares in 100 ms
            SongInfo song = player().getCurrentSong(); // none yet while the permission check runs in the background
            // Play states 2 and 3 both count as started; 2 is also the state seen while the offer
            // dialog holds a story back.
            return song != null && id.equals(song.a) && player().getPlayState() >= 2 && player().getPlayState() <= 3;
        });
    }
}
