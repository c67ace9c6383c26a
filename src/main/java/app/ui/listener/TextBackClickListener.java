/*
 * Forwards every tap on its view to ActivityText.onBackPressed, so the button acts the same as the
 * system Back key on the text screen.
 */
package app.ui.listener;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityText;

public final class TextBackClickListener implements View.OnClickListener {
    public final ActivityText activity;

    public TextBackClickListener(ActivityText activityText) {
        this.activity = activityText;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
