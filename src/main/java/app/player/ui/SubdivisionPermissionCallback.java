/*
 * Handles a failed permission request on the subdivision screen. The permission list received from
 * AndPermission is reused unchanged for the always-denied check and for showPermissionDialog,
 * which receives the activity twice.
 */
package app.player.ui;

import android.widget.Toast;

import com.melvotor.nurseryrhymes.SubdivisionActivity;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

/**
 * Runs the wrapped callback before the failure toast. The permission dialog appears only when
 * hasAlwaysDeniedPermission returns true for these permissions.
 */
public final class SubdivisionPermissionCallback implements Action<List<String>> {
    public final SubdivisionActivity activity;
    public final Function0<Unit> callback;

    @Override
    public void onAction(List<String> o) {
        List permissions = (List) o;
        // Because the callback runs first, anything it shows comes before the long failure toast
        // and any permission dialog.
        callback.invoke();
        Toast.makeText(activity, "权限请求失败", Toast.LENGTH_LONG)
                .show();
        // AndPermission reports whether the user has permanently refused any of these permissions,
        // which decides if the dialog opens.
        if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
            SubdivisionActivity target = activity;
            SubdivisionActivity.showPermissionDialog(target, target, permissions);
        }
    }

    public SubdivisionPermissionCallback(SubdivisionActivity activity, Function0<Unit> callback) {
        this.activity = activity;
        this.callback = callback;
    }
}
