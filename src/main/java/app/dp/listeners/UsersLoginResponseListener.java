/*
 * Volley listener for a JSON users response. It refills the loading screen's user list the same
 * way the other users listeners do, then checks an isLogin flag. A parse failure calls
 * postUserLookup and returns before the flag is read. After a successful parse, an isLogin value
 * equal to "true" triggers ensureLoggedIn.
 */
package app.dp.listeners;

import android.view.View;
import org.json.JSONArray;
import org.json.JSONObject;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPLoading;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.models.Model_InstaUser;

public final class UsersLoginResponseListener implements com.android.volley.Response.Listener {
    public final ActivityDPLoading activity;

    public UsersLoginResponseListener(ActivityDPLoading activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        final JSONObject response = (JSONObject) obj;
        try {
            activity.userList.clear();
            JSONArray jsonArray = response.getJSONArray("users");
            for (int i = 0; i < jsonArray.length(); i++) {
                activity.userList.add(new com.google.gson.Gson().fromJson(jsonArray.getJSONObject(i).getJSONObject("user").toString(), Model_InstaUser.class));
            }
            activity.adapter.notifyDataSetChanged();
            activity.loadingAnimation.setVisibility(View.GONE);
            activity.infoText.setVisibility(View.GONE);
        } catch (Exception e) {
            activity.postUserLookup();
            // Returning here keeps the isLogin check from running after the lookup fallback.
            return;
        }
        // A missing isLogin field throws into the empty catch, so the parsed list stays on screen
        // and nothing else happens.
        try {
            if (response.getString("isLogin").equals("true")) {
                activity.ensureLoggedIn();
            }
        } catch (Exception e) {
        }
    }
}
