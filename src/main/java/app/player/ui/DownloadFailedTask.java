package app.player.ui;

import android.widget.Toast;

import f.b.a.a_2;

/**
 * Shows only a download-failed toast on the owner's activity.
 */
public final class DownloadFailedTask extends f.b.b.h_2 implements a_2 {
    public final SongClickListener owner;

    @Override
    public Object a() {
        Toast.makeText(owner.activity, "下载失败", Toast.LENGTH_SHORT)
                .show();
        return f.f_2.a;
    }

    public DownloadFailedTask(SongClickListener owner) {
        super(0);
        this.owner = owner;
    }
}
