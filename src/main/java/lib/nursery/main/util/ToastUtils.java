package lib.nursery.main.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * Short messages to the user.
 */
public final class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * duration is Toast's (0 short, 1 long). Nothing is shown once the fragment has no activity.
     */
    public static void showToast(Fragment fragment, String msg, int duration) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            Toast.makeText(activity, msg, duration).show();
        }
    }
}
