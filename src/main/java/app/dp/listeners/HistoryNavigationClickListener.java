/*
 * Click listener that opens the history screen from the search activity. The activity is both the
 * intent's context and the caller. It is not finished, so it stays below the new screen.
 */
package app.dp.listeners;

import android.content.Intent;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDpHistory;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivitySearchInstaDP;

public final class HistoryNavigationClickListener implements View.OnClickListener {
    public final ActivitySearchInstaDP activity;

    public HistoryNavigationClickListener(ActivitySearchInstaDP activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(activity, ActivityDpHistory.class));
    }
}
