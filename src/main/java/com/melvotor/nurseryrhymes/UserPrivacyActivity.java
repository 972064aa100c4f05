/*
 * Shows the privacy layout with light status-bar text set through ImmersionBar.
 * PrivacyCloseClickListener on the close button finishes the activity.
 */
package com.melvotor.nurseryrhymes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.recited.bedtimestory.R;

import app.player.ui.PrivacyCloseClickListener;

/**
 * Privacy statement, opened from the settings screen; the close button finishes it.
 */
public final class UserPrivacyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        setContentView(R.layout.activity_user_privacy);
        // closeBtn must exist in activity_user_privacy. Otherwise findViewById returns null and
        // this call throws.
        findViewById(R.id.closeBtn).setOnClickListener(new PrivacyCloseClickListener(this));
    }
}
