package app.home.classified;

import kotlin.jvm.functions.Function0;

public final class PermissionPassDialogCallback<T> implements d.r.a.a_2 {
    public final Function0 action;

    public PermissionPassDialogCallback(Function0 action) {
        this.action = action;
    }

    @Override
    public void a(Object permissions) {
        // Runs the action and ignores the permissions argument.
        this.action.invoke();
    }
}
