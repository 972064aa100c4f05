/*
 * Adapts a no-argument action to a permission callback. When it fires, the permission list is
 * ignored and the wrapped action runs.
 */
package app.home.classified;

import com.yanzhenjie.permission.Action;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class PermissionGrantCallback implements Action<List<String>> {

    public final Function0 action;

    @Override
    public void onAction(List<String> permissions) {
        this.action.invoke();
    }

    public PermissionGrantCallback(Function0 action) {
        this.action = action;
    }
}
