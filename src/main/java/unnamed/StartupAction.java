package unnamed;

import android.os.Bundle;

import com.melvotor.nurseryrhymes.MainActivity;
import com.yanzhenjie.permission.Action;

import lib.nursery.main.util.ToastUtils;

/**
 * Answer to MainActivity's startup permission request: kind 0 on grant, 1 on denial. The screen is
 * set up either way, since each action asks again for the permissions it needs.
 */
public final class StartupAction<T> implements Action<T> {
    public final int kind;
    public final MainActivity activity;
    public final Bundle bundle;

    public StartupAction(int kind, MainActivity activity, Bundle bundle) {
        this.kind = kind;
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onAction(T permissions) {
        if (kind == 1) {
            ToastUtils.showToast(activity, "权限请求失败");
        }
        MainActivity.setupViews(activity, bundle);
    }
}
