/*
 * Volley error handler on the image screen that ignores the error details and continues by calling
 * sendUserDetails.
 */
package app.dp.listeners;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPImageShow;

public final class ShowImageErrorListener implements com.android.volley.Response.ErrorListener {
    public final ActivityDPImageShow activity;

    public ShowImageErrorListener(ActivityDPImageShow activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        this.activity.sendUserDetails();
    }
}
