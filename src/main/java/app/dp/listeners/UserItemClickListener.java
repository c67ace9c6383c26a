/*
 * Item click handler for the user list on the loading screen. It serializes the user at the
 * clicked position to JSON and opens the medium-quality screen with it as the user extra.
 */
package app.dp.listeners;

import android.content.Intent;
import android.view.View;

import app.ui.prompts.ItemClickListener;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPLoading;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityMediumQuality;

public final class UserItemClickListener implements ItemClickListener {
    public final ActivityDPLoading activity;

    public UserItemClickListener(ActivityDPLoading activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // An out-of-range position or a failed launch is caught and only printed, so a stale click
        // has no visible effect.
        try {
            Intent intent = new Intent(activity, ActivityMediumQuality.class);
            intent.putExtra("user", new com.google.gson.Gson().toJson(activity.userList.get(position)));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
