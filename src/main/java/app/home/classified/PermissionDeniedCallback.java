/*
 * Denial handler for the storage permission request. It runs the given callback, which loadContent
 * sets to an EmptyViewShower, and shows a failure toast. If AndPermission reports that a
 * permission is always denied, it also shows the fragment's warning dialog, which offers the
 * settings screen.
 */
package app.home.classified;

import android.support.v4.app.FragmentActivity;

import lib.nursery.main.util.ToastUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PermissionDeniedCallback implements Action<List<String>> {
    public final ClassifiedFragment2 fragment;
    public final Function0 callback;

    @Override
    public void onAction(List<String> result) {
        List permissions = (List) result;
        this.callback.invoke();
        ToastUtils.showToast(fragment, "权限请求失败", 1);
        // Only a permanent denial leads to the settings dialog. An ordinary denial stops after the
        // toast, and the user can retry from the empty view.
        if(AndPermission.hasAlwaysDeniedPermission(this.fragment, permissions)) {
            FragmentActivity activity = this.fragment.getActivity();
            // getActivity returns null when the fragment is detached. The dialog is then skipped,
            // because it needs a context.
            if(activity != null) {
                ClassifiedFragment2 owner = this.fragment;
                Intrinsics.checkExpressionValueIsNotNull(activity, "it");
                Intrinsics.checkExpressionValueIsNotNull(permissions, "permissions");
                ClassifiedFragment2.callShowPermissionDialog(owner, activity, permissions);
            }
        }
    }

    public PermissionDeniedCallback(ClassifiedFragment2 fragment, Function0 callback) {
        this.fragment = fragment;
        this.callback = callback;
    }
}
