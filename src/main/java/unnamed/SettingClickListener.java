/*
 * One listener class serves the settings rows, and each instance is fixed to one index. onClick
 * dispatches on that index to close the screen, empty the cache directory and report the freed
 * size, show the installed version name, or open the privacy or feedback screen. Cache clearing
 * walks the directory tree through clear, which counts the bytes only of files whose deletion
 * succeeded.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.view.View;

import com.melvotor.nurseryrhymes.OpinionActivity;
import com.melvotor.nurseryrhymes.SettingActivity;
import com.melvotor.nurseryrhymes.UserPrivacyActivity;

import java.io.File;

/**
 * Settings rows: 0 back, 1 clear the cache, 2 check the version, 3 privacy, 4 feedback.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final int index;
    public final SettingActivity activity;

    public SettingClickListener(int index, SettingActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                activity.finish();
                break;
            case 1:
                long freed = clear(activity.getCacheDir());
                // An empty cache still gets a message, with 0 bytes formatted by formatFileSize.
                SettingActivity.showMessage(activity, "已清除缓存 " + Formatter.formatFileSize(activity, freed));
                break;
            case 2:
                try {
                    String version = activity.getPackageManager()
                            .getPackageInfo(activity.getPackageName(), 0).versionName;
                    SettingActivity.showMessage(activity, "当前已是最新版本 " + version);
                } catch (PackageManager.NameNotFoundException e) {
                    SettingActivity.showMessage(activity, "无法获取版本信息");
                }
                break;
            case 3:
                activity.startActivity(new Intent(activity, UserPrivacyActivity.class));
                break;
            case 4:
                OpinionActivity.start(activity);
                break;
        }
    }

    /** Deletes everything inside dir and returns the bytes freed; dir itself stays. */
    private static long clear(File dir) {
        long freed = 0;
        // A null dir, or a listing that fails (listFiles returns null for a non-directory or on an
        // I/O error), leaves freed at 0.
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // A subdirectory is emptied first because File.delete only removes empty
                    // directories; the directory entry itself adds no bytes.
                    freed += clear(file);
                    file.delete();
                } else {
                    // The size is read before deleting, since length() of a removed file is 0, and
                    // it counts only if delete succeeds. For example, files of 100 and 200 bytes
                    // where only the first deletes give 100.
                    long size = file.length();
                    if (file.delete()) {
                        freed += size;
                    }
                }
            }
        }
        return freed;
    }
}
