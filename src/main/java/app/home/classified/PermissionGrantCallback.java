package app.home.classified;

import d.r.a.a_2;
import kotlin.jvm.functions.Function0;

public final class PermissionGrantCallback<T> implements a_2 {

    public final Function0 action;

    @Override
    public void a(Object permissions) {
        // The granted permissions are ignored. Only the stored action runs.
        this.action.invoke();
    }

    public PermissionGrantCallback(Function0 action) {
        this.action = action;
    }
}
