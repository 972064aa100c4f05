package app.player.ui;

import android.widget.Toast;

import f.b.a.a_2;

/**
 * Failure action for the phone-state permission request. It only shows a toast.
 */
public final class PlayFailedTask extends f.b.b.h_2 implements a_2 {
    public final SubdivisionItemClickListener owner;

    @Override
    public Object a() {
        Toast.makeText(owner.activity, "无法播放", Toast.LENGTH_SHORT).show();
        return f.f_2.a;
    }

    public PlayFailedTask(SubdivisionItemClickListener owner) {
        super(0);
        this.owner = owner;
    }
}
