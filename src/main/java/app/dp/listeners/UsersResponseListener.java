/*
 * Volley listener that parses a string response into the loading screen's user list and shows it.
 * Unlike the fallback listener, a failure here leads to postUserQuery instead of ensureLoggedIn.
 */
package app.dp.listeners;

import android.view.View;
import org.json.JSONArray;
import org.json.JSONObject;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPLoading;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.models.Model_InstaUser;

public final class UsersResponseListener implements com.android.volley.Response.Listener {
    public final ActivityDPLoading activity;

    public UsersResponseListener(ActivityDPLoading activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        final String response = (String) obj;
        try {
            // Clearing first means the adapter sees only this response's users. For example, a
            // users array with 3 entries gives a list of 3.
            activity.userList.clear();
            JSONArray jsonArray = new JSONObject(response).getJSONArray("users");
            for (int i = 0; i < jsonArray.length(); i++) {
                activity.userList.add(new com.google.gson.Gson().fromJson(jsonArray.getJSONObject(i).getJSONObject("user").toString(), Model_InstaUser.class));
            }
            activity.adapter.notifyDataSetChanged();
            // The loader and info text are hidden only after a full parse.
            activity.loadingAnimation.setVisibility(View.GONE);
            activity.infoText.setVisibility(View.GONE);
        } catch (Exception e) {
            // Any parse error, such as a missing users key or an entry without a user object,
            // lands here and hands over to postUserQuery.
            activity.postUserQuery();
        }
    }
}
