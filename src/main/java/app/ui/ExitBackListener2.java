package app.ui;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ExitAppActivity;

/**
 * Back button on the exit screen. It forwards to the activity's back handling.
 */
public final class ExitBackListener2 implements View.OnClickListener {
    public final ExitAppActivity activity;

    public ExitBackListener2(ExitAppActivity exitAppActivity) {
        this.activity = exitAppActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
