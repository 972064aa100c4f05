/*
 * Checks the settings, privacy and feedback screens and the styling of the main tab titles under
 * Robolectric. tapOpens clicks a view, takes the intent Robolectric recorded, checks that it names
 * the expected class, and builds that activity from it. Each navigation test therefore runs
 * through the real click handler. The feedback tests drive OpinionActivity's text box and send
 * button, and read the results from toasts and isFinishing.
 */
package com.melvotor.nurseryrhymes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.text.format.Formatter;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.recited.bedtimestory.R;

import java.io.File;
import java.io.RandomAccessFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Fails at once, naming both classes, if the tap started some other screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the view and returns the activity it started. */
    private static <T extends Activity> T tapOpens(Activity from, int id, Class<T> type) {
        from.findViewById(id).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so a later call returns
        // the next one.
        return start(type, shadowOf(from).getNextStartedActivity());
    }

    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    private static OpinionActivity opinion() {
        return Robolectric.buildActivity(OpinionActivity.class).setup().get();
    }

    @Test
    public void settingsButtonOnMainOpensSettingsWhoseBackCloses() {
        SettingActivity settings = tapOpens(AppHost.startMain(), R.id.setting, SettingActivity.class);
        assertFalse(settings.isFinishing());
        settings.findViewById(R.id.backBtn).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void cacheRowClearsTheCacheAndSaysHowMuchWasFreed() throws Exception {
        SettingActivity settings = settings();
        // Two 1500-byte files in a subfolder add up to 3000 bytes, which the toast must report
        // through Formatter.formatFileSize. The cache directory must end up empty, subfolder
        // included.
        File dir = new File(settings.getCacheDir(), "img");
        dir.mkdirs();
        for (String name : new String[] {"a", "b"}) {
            try (RandomAccessFile f = new RandomAccessFile(new File(dir, name), "rw")) {
                f.setLength(1500);
            }
        }
        settings.findViewById(R.id.sizeLayout).performClick();
        assertEquals(0, settings.getCacheDir().list().length);
        assertEquals("已清除缓存 " + Formatter.formatFileSize(settings, 3000), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void versionRowSaysTheInstalledVersion() {
        settings().findViewById(R.id.updateLayout).performClick();
        // The toast is passed as the failure message so that a mismatch prints it. Only the
        // trailing version is checked.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().endsWith(" 1.0"));
    }

    @Test
    public void privacyRowOpensThePrivacyTextWhoseCloseCloses() {
        UserPrivacyActivity privacy = tapOpens(settings(), R.id.ysLayout, UserPrivacyActivity.class);
        assertTrue(((TextView) privacy.findViewById(R.id.privacyView)).getText().length() > 0);
        privacy.findViewById(R.id.closeBtn).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void feedbackRowOpensFeedbackWhoseBackCloses() {
        OpinionActivity opinion = tapOpens(settings(), R.id.yhLayout, OpinionActivity.class);
        opinion.findViewById(R.id.backBtn).performClick();
        assertTrue(opinion.isFinishing());
    }

    @Test
    public void tappingTheEditAreaFocusesTheBox() {
        OpinionActivity opinion = opinion();
        EditText edit = opinion.findViewById(R.id.editView);
        // Focus moves to the send button first, so the check proves that the tap on editLayout
        // gave the box its focus.
        opinion.findViewById(R.id.sendBtn).requestFocus();
        assertFalse(edit.hasFocus());
        opinion.findViewById(R.id.editLayout).performClick();
        assertTrue(edit.hasFocus());
    }

    @Test
    public void sendIsHighlightedOnlyWhileTheTextIsNotBlank() {
        OpinionActivity opinion = opinion();
        EditText edit = opinion.findViewById(R.id.editView);
        TextView send = opinion.findViewById(R.id.sendBtn);
        assertFalse(send.isSelected());
        // Selection follows the text. Spaces and newlines alone count as blank, and appending
        // visible text selects the button again.
        edit.setText("好听");
        assertTrue(send.isSelected());
        edit.setText(" \n ");
        assertFalse(send.isSelected());
        edit.append("再来一个");
        assertTrue(send.isSelected());
        edit.setText("");
        assertFalse(send.isSelected());
    }

    @Test
    public void emptySendAsksForTextAndARealOneThanksAndCloses() {
        OpinionActivity opinion = opinion();
        EditText edit = opinion.findViewById(R.id.editView);
        TextView send = opinion.findViewById(R.id.sendBtn);
        send.performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        assertFalse(opinion.isFinishing());
        edit.setText("   ");
        send.performClick();
        // A text of only spaces brings a second toast, two in all, and leaves the screen open, as
        // an empty text does.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(opinion.isFinishing());
        edit.setText("多一些睡前故事");
        send.performClick();
        assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        assertTrue(opinion.isFinishing());
    }

    @Test
    public void selectedTabTitleIsLargerAndBoldTheOthersNormal() {
        MainActivity main = AppHost.startMain();
        SlidingTabLayout tabs = main.findViewById(R.id.tabLayout);
        ViewPager pager = main.findViewById(R.id.viewPager);
        // Tab 1, 发现, starts out selected. Selecting through the pager and tapping a title must
        // both restyle the titles.
        assertTitles(tabs, 1);
        pager.setCurrentItem(2);
        assertTitles(tabs, 2);
        tabs.getTitleView(0).performClick();
        assertEquals(0, pager.getCurrentItem());
        assertTitles(tabs, 0);
    }

    private static void assertTitles(SlidingTabLayout tabs, int selected) {
        for (int i = 0; i < 3; i++) {
            TextView title = tabs.getTitleView(i);
            // Expected sizes are converted from sp with the display metrics: 20 sp for the
            // selected tab and 16 sp for the others, compared within 0.01 px.
            float sp = i == selected ? 20f : 16f;
            assertEquals("tab " + i, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                    title.getResources().getDisplayMetrics()), title.getTextSize(), 0.01f);
            // A title counts as bold only if its typeface's style includes the BOLD bit, and a
            // null typeface counts as normal.
            assertEquals("tab " + i, i == selected, title.getTypeface() != null
                    && (title.getTypeface().getStyle() & Typeface.BOLD) != 0);
        }
    }
}
