package app.home.classified;

import android.support.v4.app.FragmentActivity;

import com.melvotor.nurseryrhymes.home.ClassifiedFragment;

import kotlin.jvm.functions.Function0;

import java.util.List;

public final class ClassifiedPermissionFailCallback<T> implements d.r.a.a_2 {
    public final Function0 action;
    public final ClassifiedFragment fragment;

    public ClassifiedPermissionFailCallback(ClassifiedFragment classifiedFragment, Function0 action) {
        this.fragment = classifiedFragment;
        this.action = action;
    }

    @Override
    public void a(Object data) {
        List permissions = (List) data;
        // The action runs before the notice. The dialog appears only when the check passes and the
        // fragment still has an activity.
        this.action.invoke();
        d.b.a.a.a_2.a(this.fragment, "权限请求失败", 1);
        if (d.r.a.b_2.a(this.fragment, permissions)) {
            FragmentActivity activity = this.fragment.getActivity();
            if (activity != null) {
                ClassifiedFragment.showPermissionDeniedDialogFor(this.fragment, activity, permissions);
            }
        }
    }
}
