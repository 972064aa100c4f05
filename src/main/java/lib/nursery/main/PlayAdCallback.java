package lib.nursery.main;

import com.afollestad.materialdialogs.MaterialDialog;
import com.melvotor.nurseryrhymes.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The reward dialog's "watch" answer for MainActivity.showSongAd: keeps whether the music stays
 * paused after the ad, then shows the loaded reward ad.
 */
public final class PlayAdCallback extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final MainActivity activity;
    public final boolean adShown;

    public PlayAdCallback(MainActivity activity, boolean adShown) {
        super(1);
        this.activity = activity;
        this.adShown = adShown;
    }

    @Override
    public Unit invoke(MaterialDialog dialog) {
        MainActivity.setAdShown(activity, adShown);
        MainActivity.showRewardAd(activity);
        return Unit.INSTANCE;
    }
}
