/*
 * Volley error handler that ignores the error details and calls handleProfileUrl on the image
 * screen with an empty string.
 */
package app.dp.listeners;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPImageShow;

public final class ProfileLoadErrorListener implements com.android.volley.Response.ErrorListener {
    public final ActivityDPImageShow activity;

    public ProfileLoadErrorListener(ActivityDPImageShow activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        this.activity.handleProfileUrl("");
    }
}
