/*
 * Dialog button handler that does nothing, so tapping the button only closes the dialog. One
 * shared instance serves every use.
 */
package app.home.classified;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener instance = new DismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
