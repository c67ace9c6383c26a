/*
 * Volley success listener that pulls the high-resolution profile picture URL out of a JSON
 * response and hands it to the image screen.
 */
package app.dp.listeners;

import org.json.JSONObject;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPImageShow;

public final class ProfileUrlCallback implements com.android.volley.Response.Listener {

    public final ActivityDPImageShow activity;

    public ProfileUrlCallback(final ActivityDPImageShow activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object json) {
        // The request must deliver a String body, or this cast throws outside the try.
        String response = (String) json;
        try {
            JSONObject user = new JSONObject(response);
            // The path read is user → hd_profile_pic_url_info → url.
            JSONObject graphql = user.getJSONObject("user");
            JSONObject hd_profile = graphql.getJSONObject("hd_profile_pic_url_info");
            activity.handleProfileUrl(hd_profile.getString("url"));
        } catch (Exception e) {
            // Any parse failure passes an empty string to handleProfileUrl instead of raising an
            // error.
            activity.handleProfileUrl("");
        }
    }
}
