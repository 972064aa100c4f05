package app.reward;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lib.music.core.model.SongInfo;

/**
 * The reward dialog's enter button: closes the dialog and hands it to the callback, which shows
 * the ad.
 */
public final class AdDialogEnterListener extends AdDialogCancelListener {

    public AdDialogEnterListener(Activity dialogActivity, Activity activity, SongInfo song, Function1<MaterialDialog, Unit> callback) {
        super(dialogActivity, activity, song, callback);
    }

    @Override
    public final void onClick(View v) {
        super.onClick(v);
        MaterialDialog dialog = RewardAdManager.INSTANCE.getAdDialog();
        if (dialog != null) {
            callback.invoke(dialog);
        }
    }
}
