/*
 * Dialog button listener that starts the classified fragment's initial permission request again
 * when pressed.
 */
package app.home.classified;

import android.content.DialogInterface;

import com.melvotor.nurseryrhymes.home.ClassifiedFragment;

public final class ClassifiedRetryClickListener implements DialogInterface.OnClickListener {
    public final ClassifiedFragment fragment;

    public ClassifiedRetryClickListener(ClassifiedFragment classifiedFragment) {
        this.fragment = classifiedFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog and the button index are ignored, so every button given this listener
        // triggers the same request.
        ClassifiedFragment.requestInitialPermissionsFor(this.fragment);
    }
}
