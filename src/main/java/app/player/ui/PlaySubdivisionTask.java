package app.player.ui;

import android.widget.Toast;

import com.melvotor.nurseryrhymes.SubdivisionActivity;

import d.j.a.b.MusicManager;

import f.b.a.a_2;

/**
 * Runs after the phone-state permission request succeeds. It plays the adapter's whole list,
 * starting at the tapped position.
 */
public final class PlaySubdivisionTask extends f.b.b.h_2 implements a_2 {
    public final SubdivisionItemClickListener owner;
    public final int position;

    @Override
    public Object a() {
        MusicManager manager = MusicManager.InstanceHolder.INSTANCE;
        // The toast is skipped when the manager reports status 3. Playback still starts from the
        // tapped position either way.
        if (manager.getStatus() != 3) {
            Toast.makeText(owner.activity, "开始播放", Toast.LENGTH_SHORT).show();
        }
        //从点击的位置开始播放列表
        MusicManager.InstanceHolder.INSTANCE.playList(SubdivisionActivity.getQuickAdapter(owner.activity).getData(), position);
        return f.f_2.a;
    }

    public PlaySubdivisionTask(SubdivisionItemClickListener owner, int position) {
        super(0);
        this.owner = owner;
        this.position = position;
    }
}
