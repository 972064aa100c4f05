/*
 * Handles a permission result for the recommend fragment. It runs the supplied action, shows a
 * failure toast, and shows the denied-permissions dialog when any permission is reported as always
 * denied.
 */
package app.home.classified;

import android.support.v4.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

import java.util.List;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import lib.nursery.main.util.ToastUtils;

public final class PermissionFailCallback implements Action<List<String>> {
    public final Function0 action;
    public final RecommendFragment fragment;

    public PermissionFailCallback(RecommendFragment fragment, Function0 action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onAction(List<String> data) {
        List permissions = (List) data;
        // The action runs before the toast and the dialog check, so it also runs when no dialog
        // appears.
        action.invoke();
        ToastUtils.showToast(fragment, "权限请求失败", 1);
        if (AndPermission.hasAlwaysDeniedPermission(fragment, permissions)) {
            FragmentActivity activity = fragment.getActivity();
            // A detached fragment has no activity, and in that case no dialog is shown.
            if (activity != null) {
                RecommendFragment.showPermissionDeniedDialogFor(fragment, activity, permissions);
            }
        }
    }
}
