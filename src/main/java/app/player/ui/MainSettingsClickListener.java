/*
 * Click handler held for MainActivity; each click calls SettingActivity.start with that activity,
 * whatever view was clicked.
 */
package app.player.ui;

import android.view.View;

import com.melvotor.nurseryrhymes.MainActivity;
import com.melvotor.nurseryrhymes.SettingActivity;

/**跳转设置页面
 *
 */
public final class MainSettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        SettingActivity.start(activity);
    }

    public MainSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
