/*
 * Before a runtime permission request continues, shows an alert whose message is the prefix
 * followed by the readable names of the permissions. Its positive button resumes the request
 * through the RequestExecutor, and its negative button cancels it.
 */
package app.songs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.List;

/**
 * Explains a permission request before it is made: the prefix (what needs it) and the names of
 * the permissions. Continue goes on with the request, cancel drops it.
 */
public final class PermissionRationale implements Rationale<List<String>> {
    public final String prefix;

    public PermissionRationale(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        // transformText turns permission strings into display names, which are then joined with
        // the enumeration comma.
        String names = TextUtils.join("、", Permission.transformText(context, permissions));
        // The dialog cannot be cancelled, so back or an outside tap cannot close it. It ends only
        // through one of the two buttons, and so always in execute or cancel.
        new AlertDialog.Builder(context).setCancelable(false).setTitle("提示").setMessage(prefix + names)
                .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.execute();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        executor.cancel();
                    }
                })
                .show();
    }
}
