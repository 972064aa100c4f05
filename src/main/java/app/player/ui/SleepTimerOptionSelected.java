package app.player.ui;

import android.widget.TextView;

import com.melvotor.nurseryrhymes.MainActivity;
import com.recited.bedtimestory.R;

import d.a.a.b_2;

import f.b.a.d_2;

public final class SleepTimerOptionSelected extends f.b.b.h_2<f.f_2> implements d_2<b_2, Integer, String, f.f_2> {
    public final SleepTimerClickListener owner;

    @Override
    public f.f_2 a(b_2 dialog, Integer which, String text) {
        int option = which;
        // The timer is cancelled before each restart, so only one countdown runs. Example: option
        // 2 starts 30 * 60 * 1000 = 1,800,000 ms.
        if (option == 1) {
            MainActivity.getTimer(owner.activity).cancel();
            MainActivity.getTimer(owner.activity).start(10 * 60 * 1000, new SleepTimer10MinCallback(this));
        } else if (option == 2) {
            MainActivity.getTimer(owner.activity).cancel();
            MainActivity.getTimer(owner.activity).start(30 * 60 * 1000, new SleepTimer30MinCallback(this));
        } else if (option == 3) {
            MainActivity.getTimer(owner.activity).cancel();
            MainActivity.getTimer(owner.activity).start(60 * 60 * 1000, new SleepTimer60MinCallback(this));
        } else {
            // Option 0 and any unknown index cancel the timer and restore the label text.
            MainActivity.getTimer(owner.activity).cancel();
            TextView mTimeView = (TextView) owner.activity.findCachedViewById(R.id.mTimeView);
            mTimeView.setText("定时播放");
        }
        return f.f_2.a;
    }

    public SleepTimerOptionSelected(SleepTimerClickListener owner) {
        super(3);
        this.owner = owner;
    }
}
