/*
 * Watches OpinionActivity's feedback text. After each change it sets the send button's selected
 * state to whether the text holds any character that is not whitespace. The other two watcher
 * callbacks do nothing.
 */
package lib.nursery.main;

import android.text.Editable;
import android.text.TextWatcher;

import com.melvotor.nurseryrhymes.OpinionActivity;
import com.recited.bedtimestory.R;

import kotlin.text.StringsKt;

/**
 * Highlights the send button (its selected state) while the feedback text is not blank.
 */
public final class OpinionTextWatcher implements TextWatcher {
    public final OpinionActivity activity;

    public OpinionTextWatcher(OpinionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button is looked up again on every change. Null or all-whitespace text, e.g. "  ",
        // gives false.
        activity.findView(R.id.sendBtn).setSelected(s != null && !StringsKt.isBlank(s));
    }
}
