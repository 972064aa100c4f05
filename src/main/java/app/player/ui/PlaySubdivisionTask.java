/*
 * When invoked, plays the subdivision screen's whole list from the tapped position.
 * SubdivisionItemClickListener builds it with that position and hands it to the phone-state
 * permission request.
 */
package app.player.ui;

import android.widget.Toast;

import com.melvotor.nurseryrhymes.SubdivisionActivity;

import lib.music.core.manager.MusicManager;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class PlaySubdivisionTask extends Lambda<Unit> implements Function0<Unit> {
    public final SubdivisionItemClickListener owner;
    public final int position;

    @Override
    public Unit invoke() {
        // The start-playing toast appears unless getPlayState returns 3; play is called in either
        // case.
        if (MusicManager.getInstance().getPlayState() != 3) {
            Toast.makeText(owner.activity, "开始播放", Toast.LENGTH_SHORT).show();
        }
        //从点击的位置开始播放列表
        MusicManager.getInstance().play(SubdivisionActivity.getQuickAdapter(owner.activity).getData(), position);
        return Unit.INSTANCE;
    }

    public PlaySubdivisionTask(SubdivisionItemClickListener owner, int position) {
        super(0);
        this.owner = owner;
        this.position = position;
    }
}
