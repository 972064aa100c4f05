/*
 * Handles a permission result for the classified fragment. It runs the supplied action and shows a
 * failure toast. When any of the given permissions is marked as always denied, it asks the
 * fragment to show its denied-permissions dialog.
 */
package app.home.classified;

import android.support.v4.app.FragmentActivity;

import com.melvotor.nurseryrhymes.home.ClassifiedFragment;

import kotlin.jvm.functions.Function0;

import java.util.List;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import lib.nursery.main.util.ToastUtils;

public final class ClassifiedPermissionFailCallback implements Action<List<String>> {
    public final Function0 action;
    public final ClassifiedFragment fragment;

    public ClassifiedPermissionFailCallback(ClassifiedFragment classifiedFragment, Function0 action) {
        this.fragment = classifiedFragment;
        this.action = action;
    }

    @Override
    public void onAction(List<String> data) {
        List permissions = (List) data;
        // The action runs first, so it runs even when no dialog follows.
        this.action.invoke();
        ToastUtils.showToast(this.fragment, "权限请求失败", 1);
        // The dialog is offered only for permissions the library reports as always denied, not for
        // a plain one-time refusal.
        if (AndPermission.hasAlwaysDeniedPermission(this.fragment, permissions)) {
            FragmentActivity activity = this.fragment.getActivity();
            // getActivity returns null once the fragment is detached, and in that case the dialog
            // is skipped.
            if (activity != null) {
                ClassifiedFragment.showPermissionDeniedDialogFor(this.fragment, activity, permissions);
            }
        }
    }
}
