/*
 * Opens the detail screen for a tapped history entry. It converts the stored user at the tapped
 * position into a Model_InstaUser, serialises it with Gson and starts ActivityDPImageShow with it.
 */
package app.dp.listeners;

import android.content.Intent;
import android.view.View;

import app.ui.prompts.ItemClickListener;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPImageShow;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDpHistory;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.models.Model_InstaUser;

public final class HistoryItemOpener implements ItemClickListener {

    public final ActivityDpHistory activity;

    public HistoryItemOpener(final ActivityDpHistory activity) {
        this.activity=activity;
    }

    /**
     * Converts the tapped user and passes its JSON under "user" to
     * ActivityDPImageShow.
     */
    @Override
    public void onItemClick(View view, int position) {
        // Any failure is swallowed, such as a position outside activity.users or a conversion
        // error, so a bad tap does nothing.
        try {
            // The position indexes activity.users directly, so the list must be in the same order
            // as the items on screen.
            Model_InstaUser instaUser= Model_InstaUser.convert(activity.users.get(position));
            Intent intent = new Intent(activity, ActivityDPImageShow.class);
            intent.putExtra("user", new com.google.gson.Gson().toJson(instaUser));
            activity.startActivity(intent);
        } catch (Throwable th) {
        }
    }
}
