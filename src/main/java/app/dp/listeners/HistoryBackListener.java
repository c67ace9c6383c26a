/*
 * Click handler that sends a view tap on the history screen to the activity's onBackPressed, the
 * same path as the system back key.
 */
package app.dp.listeners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDpHistory;

public final class HistoryBackListener implements View.OnClickListener {

    public final ActivityDpHistory activity;

    public HistoryBackListener(final ActivityDpHistory activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
