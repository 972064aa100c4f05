/*
 * Dialog button listener that ignores every click. It holds one shared INSTANCE, created when the
 * class loads.
 */
package app.home.classified;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {

    public static final NoOpClickListener INSTANCE;

    static {
        INSTANCE = new NoOpClickListener();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
