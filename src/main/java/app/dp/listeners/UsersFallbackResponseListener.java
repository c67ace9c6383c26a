/*
 * Volley listener that parses a string response as JSON and rebuilds the loading screen's user
 * list from its users array. It then hides the loader and info text to show the list. On any
 * failure it calls ensureLoggedIn.
 */
package app.dp.listeners;

import android.view.View;
import org.json.JSONArray;
import org.json.JSONObject;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPLoading;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.models.Model_InstaUser;

public final class UsersFallbackResponseListener implements com.android.volley.Response.Listener {
    public final ActivityDPLoading activity;

    public UsersFallbackResponseListener(ActivityDPLoading activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        final String response = (String) obj;
        try {
            // The list is cleared before parsing. If parsing fails partway, the list is left empty
            // or partly filled, and the adapter is not notified of that change.
            activity.userList.clear();
            JSONArray jsonArray = new JSONObject(response).getJSONArray("users");
            for (int i = 0; i < jsonArray.length(); i++) {
                // Each array entry must hold a user object, which Gson maps onto Model_InstaUser.
                // For example, 3 entries give a list of 3.
                activity.userList.add(new com.google.gson.Gson().fromJson(jsonArray.getJSONObject(i).getJSONObject("user").toString(), Model_InstaUser.class));
            }
            activity.adapter.notifyDataSetChanged();
            activity.loadingAnimation.setVisibility(View.GONE);
            activity.infoText.setVisibility(View.GONE);
        } catch (Exception e) {
            activity.ensureLoggedIn();
        }
    }
}
