/*
 * No-argument function object that shows a short cannot-play toast on the
 * SubdivisionItemClickListener's activity. That listener passes it to requestPhoneStatePermissions
 * alongside PlaySubdivisionTask.
 */
package app.player.ui;

import android.widget.Toast;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class PlayFailedTask extends Lambda<Unit> implements Function0<Unit> {
    public final SubdivisionItemClickListener owner;

    @Override
    public Unit invoke() {
        Toast.makeText(owner.activity, "无法播放", Toast.LENGTH_SHORT).show();
        return Unit.INSTANCE;
    }

    public PlayFailedTask(SubdivisionItemClickListener owner) {
        super(0);
        this.owner = owner;
    }
}
