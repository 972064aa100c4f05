package app.player.ui;

import d.r.a.a_2;

import java.util.List;

/**
 * Ignores the permission list it receives and only runs the wrapped callback.
 */
public final class PermissionDismissFallback<T> implements a_2 {
    public final f.b.a.a_2 callback;

    @Override
    public void a(Object o) {
        List data = (List) o;
        callback.a();
    }

    public PermissionDismissFallback(f.b.a.a_2 callback) {
        this.callback = callback;
    }
}
