/*
 * Runs the supplied action whenever the library reports this permission result; the list of
 * permissions is not read.
 */
package app.home.classified;

import com.yanzhenjie.permission.Action;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class PermissionPassDialogCallback implements Action<List<String>> {
    public final Function0 action;

    public PermissionPassDialogCallback(Function0 action) {
        this.action = action;
    }

    @Override
    public void onAction(List<String> permissions) {
        this.action.invoke();
    }
}
