package app.home.classified;

import android.support.v4.app.FragmentActivity;

import d.b.a.a.StringBuilderUtils;
import d.r.a.a_2;
import d.r.a.b_2;
import f.b.a.Function0;
import f.b.b.Intrinsics;

import java.util.List;

/**
 * On denial, it shows the empty view and a toast first. The settings dialog is offered only when
 * the check on the denied list passes and an activity is present.
 */
public final class PermissionDeniedCallback<T> implements a_2 {
    public final ClassifiedFragment2 fragment;
    public final Function0 callback;

    @Override
    public void a(Object result) {
        List permissions = (List) result;
        this.callback.invoke();
        StringBuilderUtils.toast(fragment, "权限请求失败", 1);
        if(b_2.a(this.fragment, permissions)) {
            FragmentActivity activity = this.fragment.getActivity();
            // getActivity returns null once the fragment is detached, and then the dialog is
            // skipped.
            if(activity != null) {
                ClassifiedFragment2 owner = this.fragment;
                Intrinsics.a(activity, "it");
                Intrinsics.a(permissions, "permissions");
                ClassifiedFragment2.callShowPermissionDialog(owner, activity, permissions);
            }
        }
    }

    public PermissionDeniedCallback(ClassifiedFragment2 fragment, Function0 callback) {
        this.fragment = fragment;
        this.callback = callback;
    }
}
