/*
 * AndPermission action that ignores the permission list it receives and only runs the wrapped
 * Kotlin callback. Which outcome triggers it depends on where it is registered.
 */
package app.player.ui;

import com.yanzhenjie.permission.Action;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class PermissionDismissCallback implements Action<List<String>> {
    public final Function0<Unit> callback;

    @Override
    public void onAction(List<String> o) {
        List data = (List) o;
        callback.invoke();
    }

    public PermissionDismissCallback(Function0<Unit> callback) {
        this.callback = callback;
    }
}
