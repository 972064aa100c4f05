package app.player.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.afollestad.materialdialogs.internal.list.DialogRecyclerView;
import com.melvotor.nurseryrhymes.MainActivity;

import d.a.a.b_2;
import d.o.a.d.c$s;

import f.a.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * 定时播放
 */
public final class SleepTimerClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        // Builds the single-choice timer dialog.
        b_2 dialog = new b_2(activity);
        b_2.a(dialog, null, "定时播放", 1);
        // The order must match the indexes SleepTimerOptionSelected checks: 0 off, 1 ten, 2
        // thirty, 3 sixty minutes.
        List options = f.a.b_2.a(new String[]{"关闭定时", "定时10分钟", "定时30分钟", "定时60分钟"});
        SleepTimerOptionSelected selection = new SleepTimerOptionSelected(this);
        List items;
        if (options != null) {
            items = options;
        } else {
            String[] empty = new String[0];
            int length = empty.length;
            if (length != 0) {
                if (length != 1) {
                    items = new ArrayList<>(new a_2(empty, false));
                } else {
                    items = c$s.a((Object) empty[0]);
                }
            } else {
                items = f.a.d_2.a;
            }
        }
        RecyclerView.Adapter adapter = b.b.c.a.c_2.a(dialog);
        // If the dialog already has a choice adapter, its items and selection handler are replaced
        // in place instead of building a new list.
        if (adapter instanceof d.a.a.a.b.e_2) {
            if (items != null) {
                d.a.a.a.b.e_2 choiceAdapter = (d.a.a.a.b.e_2) adapter;
                choiceAdapter.d_4 = items;
                choiceAdapter.f_4 = selection;
                choiceAdapter.notifyDataSetChanged();
            }
        } else {
            b.b.c.a.c_2.a("listItemsSingleChoice", options, null);
            b.b.c.a.c_2.a(dialog, d.a.a.j.POSITIVE, false);
            d.a.a.a.b.e_2 choiceAdapter = new d.a.a.a.b.e_2(dialog, items, null, -1, true, selection);
            // A dialog already set up with a message or input cannot also take this list, and a
            // second adapter is rejected below.
            if (dialog.f_4 != null || dialog.i_3 != null) {
                throw new IllegalStateException("Your dialog has already been setup with a different type (e.g. with a message, input field, etc.)");
            }
            // The recycler view is created only once and inserted at index 1 of the dialog's
            // container.
            if (dialog.h == null) {
                dialog.h = (DialogRecyclerView) b.b.c.a.c_2.a(dialog, d.a.a.g_2.md_dialog_stub_recyclerview, dialog.e);
                dialog.h.a(dialog);
                dialog.h.setLayoutManager(new LinearLayoutManager(dialog.n));
                dialog.e.addView(dialog.h, 1);
            }
            if (dialog.h.getAdapter() != null) {
                throw new IllegalStateException("An adapter has already been set to this dialog.");
            }
            dialog.h.setAdapter(choiceAdapter);
        }
        dialog.show();
    }

    public SleepTimerClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
