/*
 * Applies the sleep-timer choice from SleepTimerClickListener's dialog. Options 1, 2 and 3 restart
 * the main activity's PlayTimer for 10, 30 or 60 minutes, each with its matching listener. Any
 * other index, including 0, cancels the timer and restores the 定时播放 label in mTimeView.
 */
package app.player.ui;

import android.widget.TextView;

import com.melvotor.nurseryrhymes.MainActivity;
import com.recited.bedtimestory.R;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class SleepTimerOptionSelected extends Lambda<Unit> implements Function3<MaterialDialog, Integer, String, Unit> {
    public final SleepTimerClickListener owner;

    @Override
    public Unit invoke(MaterialDialog dialog, Integer which, String text) {
        int option = which;
        if (option == 1) {
            // Every branch calls cancel first, so a running countdown is stopped before any new
            // one starts.
            MainActivity.getTimer(owner.activity).cancel();
            // 10 * 60 * 1000 = 600000 ms; the 30 and 60 minute branches give 1800000 and 3600000,
            // well within int range.
            MainActivity.getTimer(owner.activity).start(10 * 60 * 1000, new SleepTimer10MinCallback(this));
        } else if (option == 2) {
            MainActivity.getTimer(owner.activity).cancel();
            MainActivity.getTimer(owner.activity).start(30 * 60 * 1000, new SleepTimer30MinCallback(this));
        } else if (option == 3) {
            MainActivity.getTimer(owner.activity).cancel();
            MainActivity.getTimer(owner.activity).start(60 * 60 * 1000, new SleepTimer60MinCallback(this));
        } else {
            MainActivity.getTimer(owner.activity).cancel();
            TextView mTimeView = (TextView) owner.activity.findCachedViewById(R.id.mTimeView);
            mTimeView.setText("定时播放");
        }
        return Unit.INSTANCE;
    }

    public SleepTimerOptionSelected(SleepTimerClickListener owner) {
        // super(3) records an arity of three, matching Function3.
        super(3);
        this.owner = owner;
    }
}
