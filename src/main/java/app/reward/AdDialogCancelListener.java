/*
 * Cancel button of the reward dialog that RewardAdManager holds. A click clears the manager's
 * ad-shown flag and dismisses the dialog if one is held. AdDialogEnterListener runs this same
 * onClick and then invokes the stored callback.
 */
package app.reward;

import android.app.Activity;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import lib.music.core.model.SongInfo;

/**
 * The reward dialog's cancel button: closes the dialog; the music stays paused.
 */
public class AdDialogCancelListener implements View.OnClickListener {
    public final Activity dialogActivity;
    public final Activity activity;
    public final SongInfo song;
    public final Function1<MaterialDialog, Unit> callback;

    public AdDialogCancelListener(Activity dialogActivity, Activity activity, SongInfo song, Function1<MaterialDialog, Unit> callback) {
        this.dialogActivity = dialogActivity;
        this.activity = activity;
        this.song = song;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // The dialog is read before the flag is reset. When it is null, only the dismiss is
        // skipped.
        MaterialDialog dialog = RewardAdManager.INSTANCE.getAdDialog();
        RewardAdManager.INSTANCE.setAdShown(false);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
