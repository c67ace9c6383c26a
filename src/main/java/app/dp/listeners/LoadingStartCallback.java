/*
 * Volley error listener for the loading screen. When its request fails, it moves on to
 * postUserLookup.
 */
package app.dp.listeners;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPLoading;

public final class LoadingStartCallback implements com.android.volley.Response.ErrorListener {

    public final ActivityDPLoading activity;

    public LoadingStartCallback(final ActivityDPLoading activity) {
        this.activity=activity;

    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // It ignores the error value, so every failure leads to the same follow-up request.
        activity.postUserLookup();
    }
}
