package app.home.classified;

import d.r.a.a_2;
import f.b.a.Function0;

import java.util.List;

/**
 * Runs the wrapped action when permission is granted. The list of granted permissions is ignored.
 */
public final class PermissionGrantedCallback<T> implements a_2 {
    public final Function0 callback;

    @Override
    public void a(Object result) {
        List permissions = (List) result;
        this.callback.invoke();
    }

    public PermissionGrantedCallback(Function0 callback) {
        this.callback = callback;
    }
}
