/*
 * Dialog button listener whose onClick ignores both the dialog and the button index.
 */
package app.player.ui;

import android.content.DialogInterface;

/**
 * 空操作
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The class holds no state, so one shared instance can serve every dialog.
     */
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
