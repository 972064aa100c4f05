package widget.loading;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import app.songs.AssetJsonLoader;

/**
 * A small modal dialog that shows one line of progress text, e.g. "正在下载：42%".
 */
public final class LoadingDialog {
    public final AlertDialog dialog;
    public final TextView textView;

    LoadingDialog(Builder builder) {
        textView = new TextView(builder.context);
        int padding = AssetJsonLoader.dp(24f);
        textView.setPadding(padding, padding, padding, padding);
        dialog = new AlertDialog.Builder(builder.context).setView(textView).setCancelable(false).create();
    }

    /**
     * Shows the progress text (percent is part of it); cancelable says whether the user may close the dialog meanwhile.
     */
    public void updateProgress(int percent, String text, boolean cancelable) {
        textView.setText(text);
        dialog.setCancelable(cancelable);
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static final class Builder {
        public final Context context;
        /** Style of the dialog; 0, the only one, is the plain text line. */
        public int type;

        public Builder(Context context) {
            this.context = context;
        }

        /** Builds the dialog and shows it at once. */
        public LoadingDialog build() {
            LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.dialog.show();
            return loadingDialog;
        }
    }
}
