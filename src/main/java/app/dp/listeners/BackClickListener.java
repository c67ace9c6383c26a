/*
 * Click listener that passes any click to the search activity's onBackPressed(), so the view
 * behaves like the back button on that screen.
 */
package app.dp.listeners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivitySearchInstaDP;

public final class BackClickListener implements View.OnClickListener {
    public final ActivitySearchInstaDP activity;

    public BackClickListener(ActivitySearchInstaDP activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
