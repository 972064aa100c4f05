package app.player.ui;

import android.widget.Toast;

import com.melvotor.nurseryrhymes.SubdivisionActivity;

import d.r.a.a_2;
import d.r.a.b_2;

import java.util.List;

/**
 * Runs the wrapped callback before the failure toast. The permission dialog appears only when
 * b_2.a returns true for these permissions.
 */
public final class SubdivisionPermissionFallback<T> implements a_2 {
    public final SubdivisionActivity activity;
    public final f.b.a.a_2 callback;

    @Override
    public void a(Object o) {
        List permissions = (List) o;
        callback.a();
        Toast.makeText(activity, "权限请求失败", Toast.LENGTH_LONG)
                .show();
        if (b_2.a(activity, permissions)) {
            SubdivisionActivity target = activity;
            SubdivisionActivity.showPermissionDialog(target, target, permissions);
        }
    }

    public SubdivisionPermissionFallback(SubdivisionActivity activity, f.b.a.a_2 callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
