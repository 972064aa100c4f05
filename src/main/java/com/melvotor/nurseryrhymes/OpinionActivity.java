/*
 * Shows the activity_opinion screen with a light status-bar font. The back button, edit area and
 * send button are wired to OpinionClickListener with codes 0, 1 and 2, and the edit field to
 * OpinionTextWatcher. start opens the screen from any non-null Context. The static showMessage
 * lets those helpers show a long toast through this activity. Views are looked up once and then
 * reused from viewCache by findView.
 */
package com.melvotor.nurseryrhymes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.recited.bedtimestory.R;

import lib.nursery.main.OpinionTextWatcher;
import app.player.ui.ViewIds;

import java.util.HashMap;

import unnamed.OpinionClickListener;

public final class OpinionActivity extends AppCompatActivity {

    // cache of views looked up by id
    public HashMap viewCache;

    /**
     * Static bridge for helper classes that hold this activity.
     */
    public static final void showMessage(OpinionActivity activity, String message) {
        activity.showToast(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        setContentView(R.layout.activity_opinion);
        ((ImageView) findView(ViewIds.backBtn)).setOnClickListener(new OpinionClickListener(0, this));
        ((RelativeLayout) findView(ViewIds.editLayout)).setOnClickListener(new OpinionClickListener(1, this));
        ((EditText) findView(ViewIds.editView)).addTextChangedListener(new OpinionTextWatcher(this));
        ((TextView) findView(ViewIds.sendBtn)).setOnClickListener(new OpinionClickListener(2, this));
    }

    /**
     * A null context is ignored and nothing starts.
     */
    public static final void start(Context context) {
        if (context != null) {
            context.startActivity(new Intent(context, OpinionActivity.class));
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
