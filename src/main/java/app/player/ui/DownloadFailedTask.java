/*
 * Kotlin no-argument function object that shows a short download-failure toast on the owning
 * listener's activity.
 */
package app.player.ui;

import android.widget.Toast;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class DownloadFailedTask extends Lambda<Unit> implements Function0<Unit> {
    public final SongClickListener owner;

    @Override
    public Unit invoke() {
        Toast.makeText(owner.activity, "下载失败", Toast.LENGTH_SHORT)
                .show();
        return Unit.INSTANCE;
    }

    public DownloadFailedTask(SongClickListener owner) {
        // super(0) gives the Lambda an arity of zero, matching Function0.
        super(0);
        this.owner = owner;
    }
}
