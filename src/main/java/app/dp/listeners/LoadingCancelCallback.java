/*
 * Volley error listener for the loading screen. When its request fails, it falls back to the
 * activity's fetchUserWithCookie request.
 */
package app.dp.listeners;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPLoading;

public final class LoadingCancelCallback implements com.android.volley.Response.ErrorListener {

    public final ActivityDPLoading activity;

    public LoadingCancelCallback(final ActivityDPLoading activity) {
        this.activity=activity;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        // It ignores the error detail, so every kind of failure takes the same fallback.
        activity.fetchUserWithCookie();
    }
}
