package app.home.classified;

import android.support.v4.app.FragmentActivity;

import kotlin.jvm.functions.Function0;

import java.util.List;

public final class PermissionFailCallback<T> implements d.r.a.a_2 {
    public final Function0 action;
    public final RecommendFragment fragment;

    public PermissionFailCallback(RecommendFragment fragment, Function0 action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void a(Object data) {
        List permissions = (List) data;
        // The action runs first, before the failure notice. The denied dialog appears only when
        // the check on these permissions passes and the fragment still has an activity.
        action.invoke();
        d.b.a.a.a_2.a(fragment, "权限请求失败", 1);
        if (d.r.a.b_2.a(fragment, permissions)) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                RecommendFragment.showPermissionDeniedDialogFor(fragment, activity, permissions);
            }
        }
    }
}
