/*
 * One listener class serves several controls of the feedback screen. Each instance keeps the index
 * it was built with and the activity whose views and messages it uses. onClick looks up the edit
 * field on every tap and then branches on that index.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.melvotor.nurseryrhymes.OpinionActivity;
import com.recited.bedtimestory.R;

import kotlin.text.StringsKt;

/**
 * Feedback screen: 0 back, 1 the edit area (focus and keyboard), 2 send.
 */
public final class OpinionClickListener implements View.OnClickListener {
    public final int index;
    public final OpinionActivity activity;

    public OpinionClickListener(int index, OpinionActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The field is looked up before the switch even when the index is 0, where it goes unused.
        EditText editView = (EditText) activity.findView(R.id.editView);
        // An index outside 0 to 2 matches no case, so the tap does nothing.
        switch (index) {
            case 0:
                activity.finish();
                break;
            case 1:
                editView.requestFocus();
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // getSystemService may return null; the keyboard request is then skipped and the
                // field keeps its focus.
                if (imm != null) {
                    imm.showSoftInput(editView, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            case 2:
                // isBlank treats empty and whitespace-only text alike, so "   " gets the prompt
                // and the screen stays open.
                if (StringsKt.isBlank(editView.getText())) {
                    OpinionActivity.showMessage(activity, "请输入您的意见或建议");
                } else {
                    OpinionActivity.showMessage(activity, "感谢您的反馈！");
                    activity.finish();
                }
                break;
        }
    }
}
