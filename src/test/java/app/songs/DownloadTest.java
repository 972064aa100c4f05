package app.songs;

import static com.melvotor.nurseryrhymes.AppHost.play;
import static com.melvotor.nurseryrhymes.AppHost.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.adapter.SongListItem;
import app.home.classified.RecommendFragment;
import com.melvotor.nurseryrhymes.AppHost;
import com.melvotor.nurseryrhymes.MainActivity;
import com.melvotor.nurseryrhymes.home.HomeProfileFragment;
import com.melvotor.nurseryrhymes.model.SongListModel;
import com.recited.bedtimestory.R;

import java.io.File;
import java.util.List;

import lib.music.core.manager.MusicManager;
import lib.music.core.model.SongInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Before
    public void up() throws Exception {
        AppHost.startServer();
    }

    @After
    public void down() {
        AppHost.stopServer();
    }

    public static RecommendFragment discover(MainActivity main) {
        RecommendFragment f = (RecommendFragment) main.fragments.get(1);
        AppHost.idleUntil(() -> f.adapter.getData().size() > 1);
        return f;
    }

    /** The first story in 发现 not downloaded yet. */
    static int story(RecommendFragment f) {
        List<SongListItem> data = f.adapter.getData();
        int i = 0;
        // The loop stops at the first type 4 entry whose O is not 1; if there is none, get throws
        // IndexOutOfBoundsException.
        while (data.get(i).type != 4 || ((SongInfo) data.get(i).data).O == 1) {
            i++;
        }
        return i;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void toastAfter(Runnable tap) {
        // Resetting first keeps a toast from an earlier step from ending the wait.
        ShadowToast.reset();
        tap.run();
        AppHost.idleUntil(() -> ShadowToast.shownToastCount() > 0);
    }

    static void assertDownloadedRow(View row) {
        assertEquals(View.GONE, row.findViewById(R.id.saveBtn).getVisibility());
        assertEquals("免费", text(row, R.id.lock));
    }

    static int index(List<SongInfo> songs, SongInfo song) {
        // The search runs from the end and returns -1 when no entry has the same a; for example,
        // ids [7, 9, 7] searched for 7 give 2.
        int i = songs.size() - 1;
        while (i >= 0 && !songs.get(i).a.equals(song.a)) {
            i--;
        }
        return i;
    }

    @Test
    public void savedStoryIsStoredMarkedListedUnderMineAndPlaysItsFile() {
        MainActivity main = AppHost.startMain();
        RecommendFragment discover = discover(main);
        int pos = story(discover);
        SongInfo song = (SongInfo) discover.adapter.getData().get(pos).data;
        String url = song.j;
        // For example, id 12 and a URL ending in /lullaby1.wav give song_12_lullaby1.wav.
        File file = new File(main.getFilesDir(), "song_" + song.a + "_" + url.substring(url.lastIndexOf('/') + 1));
        toastAfter(() -> row(discover.recyclerView, pos).findViewById(R.id.saveBtn).performClick());
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        // The latest dialog is the progress dialog, closed by now but still holding its final
        // text.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertFalse(progress.isShowing());
        // The progress text view is the first child of the dialog's custom view container.
        assertEquals("正在下载：100%", ((TextView) ((ViewGroup) progress.findViewById(R.id.custom)).getChildAt(0))
                .getText().toString());
        assertTrue(file.length() > 0);
        // The in-memory song now holds the file path instead of the server URL.
        assertEquals(file.getAbsolutePath(), song.j);
        // stored as the store reads it at start
        SongListModel saved = AssetJsonLoader.gson.fromJson(LocalSongStore.prefs.getString("local_songs", ""),
                SongListModel.class);
        // The prefs entry is parsed with the app's own Gson, and index picks the saved entry by
        // id; its path and O are checked.
        SongInfo read = saved.getList().get(index(saved.getList(), song));
        assertEquals(file.getAbsolutePath(), read.j);
        assertEquals(1, read.O);
        assertDownloadedRow(row(discover.recyclerView, pos));

        // a downloaded story's save button does nothing
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Counting the shown dialogs before and after proves that no progress dialog opened for
        // the second tap.
        row(discover.recyclerView, pos).findViewById(R.id.saveBtn).performClick();
        AppHost.idle(200);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        HomeProfileFragment mine = (HomeProfileFragment) main.fragments.get(0);
        AppHost.idleUntil(() -> index(mine.quickAdapter.getData(), song) >= 0);
        int i = index(mine.quickAdapter.getData(), song);
        // The profile list has one row before its songs, so song i is row i + 1 and its count
        // label shows i + 1.
        View row = row(mine.recyclerView, i + 1);
        assertEquals(String.valueOf(i + 1), text(row, R.id.countView));
        AppHost.registerAudio(file.getAbsolutePath());
        row.performClick();
        play(200);
        assertTrue(MusicManager.getInstance().isPlaying());
        assertEquals(file.getAbsolutePath(), MusicManager.getInstance().getCurrentSong().j);

        // a new main screen lists it under 我的, downloaded in 发现
        MainActivity again = AppHost.startMain();
        HomeProfileFragment mine2 = (HomeProfileFragment) again.fragments.get(0);
        AppHost.idleUntil(() -> index(mine2.quickAdapter.getData(), song) >= 0);
        assertTrue(index(mine2.quickAdapter.getData(), song) >= 0);
        RecommendFragment discover2 = discover(again);
        assertDownloadedRow(row(discover2.recyclerView, pos));
        assertEquals(file.getAbsolutePath(), ((SongInfo) discover2.adapter.getData().get(pos).data).j);
    }

    @Test
    public void missingFileServerDownOrRefusalFailsAndStoresNothing() {
        MainActivity main = AppHost.startMain();
        RecommendFragment discover = discover(main);
        int pos = story(discover);
        SongInfo song = (SongInfo) discover.adapter.getData().get(pos).data;
        Runnable tap = () -> row(discover.recyclerView, pos).findViewById(R.id.saveBtn).performClick();

        // Pointing the story at a file the server does not have makes the first attempt fail.
        song.j = AppHost.AUDIO + "missing.wav";
        toastAfter(tap);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFailed(discover, pos, song);

        // With the server stopped the second attempt fails too; the same song object is reused so
        // every case checks the same id.
        AppHost.stopServer();
        toastAfter(tap);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFailed(discover, pos, song);

        // Last, storage is refused, while the server is already stopped.
        refuseStorage(tap);
        assertFailed(discover, pos, song);
    }

    /** Taps a save button with storage refused: the download asks for storage and its refusal fails it. */
    public static void refuseStorage(Runnable tap) {
        Application app = RuntimeEnvironment.getApplication();
        String write = "android.permission.WRITE_EXTERNAL_STORAGE";
        // Both storage permissions are denied and the rationale flag is set, so the request shows
        // an AlertDialog whose negative button refuses.
        shadowOf(app).denyPermissions(write, "android.permission.READ_EXTERNAL_STORAGE");
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(write, true);
        tap.run();
        // The idle lets the rationale dialog appear before its button is pressed.
        AppHost.idle(100);
        toastAfter(() -> ((AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_NEGATIVE).performClick());
        assertTrue(ShadowToast.showedToast("下载失败"));
    }

    static void assertFailed(RecommendFragment f, int pos, SongInfo song) {
        assertTrue(ShadowToast.showedToast("下载失败"));
        // No file for this id, whole or partial, may remain in the files dir.
        for (String file : f.getActivity().getFilesDir().list()) {
            assertFalse(file, file.startsWith("song_" + song.a + "_"));
        }
        assertEquals(-1, index(LocalSongStore.getSongs(), song));
        // A visible save button shows that the story still reads as not downloaded.
        assertEquals(View.VISIBLE, row(f.recyclerView, pos).findViewById(R.id.saveBtn).getVisibility());
    }
}
