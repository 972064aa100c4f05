/*
 * Listener for the sixty-minute sleep timer started by SleepTimerOptionSelected. Each tick turns
 * the value into a Date, formats it with the main activity's time format and displays it in
 * mTimeView. Finishing pauses playback via MusicManager.
 */
package app.player.ui;

import android.widget.TextView;

import com.melvotor.nurseryrhymes.MainActivity;
import com.recited.bedtimestory.R;

import lib.music.core.manager.MusicManager;
import lib.music.core.utils.PlayTimer;

import java.util.Date;

public final class SleepTimer60MinCallback implements PlayTimer.OnTimerListener {
    public final SleepTimerOptionSelected owner;

    public SleepTimer60MinCallback(SleepTimerOptionSelected owner) {
        this.owner = owner;
    }

    @Override
    public void onTick(long t) {
        Date date = new Date(t);
        // owner.owner is the SleepTimerClickListener behind the option handler and supplies the
        // MainActivity.
        String formatDateTime = MainActivity.getTimeFormat(owner.owner.activity).format(date);
        TextView mTimeView = (TextView) owner.owner.activity.findCachedViewById(R.id.mTimeView);
        mTimeView.setText(formatDateTime);
    }

    @Override
    public void onFinish() {
        MusicManager.getInstance().pause();
    }
}
