/*
 * Volley error listener for the loading screen. When its request fails, it calls postUserQuery as
 * the next attempt.
 */
package app.dp.listeners;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPLoading;

public final class LoadingRetryCallback implements com.android.volley.Response.ErrorListener {

    public final ActivityDPLoading activity;

    public LoadingRetryCallback(final ActivityDPLoading activity) {
        this.activity=activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // The VolleyError is not examined, so timeouts and server errors take the same path.
        activity.postUserQuery();
    }
}
