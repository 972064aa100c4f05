package app.home.classified;

import android.support.v4.app.FragmentActivity;

import com.melvotor.nurseryrhymes.home.HomeProfileFragment;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import kotlin.jvm.functions.Function0;
import lib.nursery.main.util.ToastUtils;

import java.util.List;

public final class PermissionRequestCallback implements Action<List<String>> {

    public final HomeProfileFragment fragment;

    public final Function0 onDenied;

    @Override
    public void onAction(List<String> result) {
        // The result must be a List, or the cast throws.
        List permissions = (List) result;
        // The denial action always runs first, then the toast. The dialog appears only if the check
        // is true and an activity is still attached.
        this.onDenied.invoke();
        ToastUtils.showToast(fragment, "权限请求失败", 1);
        if (AndPermission.hasAlwaysDeniedPermission(fragment, permissions)) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                HomeProfileFragment.showPermissionDialog(fragment, activity, permissions);
            }
        }

    }

    public PermissionRequestCallback(HomeProfileFragment fragment, Function0 onDenied) {
        this.fragment = fragment;
        this.onDenied = onDenied;
    }
}
