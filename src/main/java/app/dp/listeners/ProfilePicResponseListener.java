/*
 * Volley listener that reads user.hd_profile_pic_url_info.url from a JSON response and passes it
 * to handleProfileUrl.
 */
package app.dp.listeners;

import org.json.JSONObject;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPImageShow;

public final class ProfilePicResponseListener implements com.android.volley.Response.Listener {
    public final ActivityDPImageShow activity;

    public ProfilePicResponseListener(ActivityDPImageShow activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        final JSONObject response = (JSONObject) obj;
        // A missing key or a value of the wrong type throws. The catch then calls sendUserLookup
        // instead of passing any URL on.
        try {
            activity.handleProfileUrl(response.getJSONObject("user").getJSONObject("hd_profile_pic_url_info").getString("url"));
        } catch (Exception e) {
            activity.sendUserLookup();
        }
    }
}
