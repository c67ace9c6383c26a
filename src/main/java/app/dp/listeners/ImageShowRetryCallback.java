/*
 * Volley error listener for the image screen. Any failed request is answered by calling
 * sendUserLookup again.
 */
package app.dp.listeners;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPImageShow;

public final class ImageShowRetryCallback implements com.android.volley.Response.ErrorListener {

    public final ActivityDPImageShow activity;

    public ImageShowRetryCallback(final ActivityDPImageShow activity) {
        this.activity=activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // Each error triggers one more lookup, and this callback keeps no count of attempts.
        activity.sendUserLookup();
    }
}
