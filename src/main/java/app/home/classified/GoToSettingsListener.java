/*
 * Positive-button handler of the permission warning dialog. It calls the fragment's loadData,
 * which opens the permission settings screen with request code 1.
 */
package app.home.classified;

import android.content.DialogInterface;

public final class GoToSettingsListener implements DialogInterface.OnClickListener {
    public final ClassifiedFragment2 fragment;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ClassifiedFragment2.callLoadData(this.fragment);
    }

    public GoToSettingsListener(ClassifiedFragment2 fragment) {
        this.fragment = fragment;
    }
}
