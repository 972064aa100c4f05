/*
 * Dialog button listener whose onClick does nothing. Its single static INSTANCE can be shared by
 * any dialog.
 */
package app.home.classified;

import android.content.DialogInterface;

public final class NoOpClickListener2 implements DialogInterface.OnClickListener {
    public static final NoOpClickListener2 INSTANCE = new NoOpClickListener2();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
