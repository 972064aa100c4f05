/*
 * Opens a single-choice MaterialDialog to turn the sleep timer off or set it to 10, 30 or 60
 * minutes. A new dialog and a new SleepTimerOptionSelected are built on every click. The chosen
 * index goes to that handler, which cancels or restarts the main activity's timer.
 */
package app.player.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;
import com.melvotor.nurseryrhymes.MainActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 定时播放
 */
public final class SleepTimerClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        MaterialDialog dialog = new MaterialDialog(activity);
        dialog.title(null, "定时播放");
        // This label order fixes the indices SleepTimerOptionSelected matches: 0 turns the timer
        // off, and 1, 2 and 3 mean 10, 30 and 60 minutes.
        List<String> options = CollectionsKt.listOf(new String[]{"关闭定时", "定时10分钟", "定时30分钟", "定时60分钟"});
        SleepTimerOptionSelected selection = new SleepTimerOptionSelected(this);
        List items;
        if (options != null) {
            items = options;
        } else {
            String[] empty = new String[0];
            int length = empty.length;
            if (length != 0) {
                if (length != 1) {
                    items = new ArrayList<>(Arrays.asList(empty));
                } else {
                    items = CollectionsKt.listOf(empty[0]);
                }
            } else {
                items = CollectionsKt.emptyList();
            }
        }
        // -1 is passed as the initial selection index, and the selection handler receives the
        // chosen index and label.
        DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, null, items, null, -1, true, selection);
        dialog.show();
    }

    public SleepTimerClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
