/*
 * Shows the activity_setting screen with a light status-bar font. The back button and the
 * sizeLayout, updateLayout, ysLayout and yhLayout rows are wired to SettingClickListener with
 * codes 0 to 4, in that order. start opens the screen from any non-null Context. The static
 * showMessage lets those listeners show a long toast through this activity. Views are looked up
 * once and then reused from viewCache by findView.
 */
package com.melvotor.nurseryrhymes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.recited.bedtimestory.R;

import app.player.ui.ViewIds;

import java.util.HashMap;

import unnamed.SettingClickListener;

public final class SettingActivity extends AppCompatActivity {

    // cache of views looked up by id
    public HashMap viewCache;

    /**
     * Static bridge for helper classes that hold this activity.
     */
    public static final void showMessage(SettingActivity activity, String message) {
        activity.showToast(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        setContentView(R.layout.activity_setting);
        ((ImageView) findView(ViewIds.backBtn)).setOnClickListener(new SettingClickListener(0, this));
        ((RelativeLayout) findView(ViewIds.sizeLayout)).setOnClickListener(new SettingClickListener(1, this));
        ((RelativeLayout) findView(ViewIds.updateLayout)).setOnClickListener(new SettingClickListener(2, this));
        ((RelativeLayout) findView(ViewIds.ysLayout)).setOnClickListener(new SettingClickListener(3, this));
        ((RelativeLayout) findView(ViewIds.yhLayout)).setOnClickListener(new SettingClickListener(4, this));
    }

    /**
     * A null context is ignored and nothing starts.
     */
    public static final void start(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, SettingActivity.class));
        }
    }

    public final void showToast(String message) {
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(this, message, 1).show();
    }

    /**
     * Creates the map on first use. A missing view is stored as null and looked up again on every
     * call.
     */
    public View findView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
