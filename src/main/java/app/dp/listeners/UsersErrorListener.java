/*
 * Volley error handler on the loading screen that answers any failed users request by calling
 * ensureLoggedIn.
 */
package app.dp.listeners;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPLoading;

public final class UsersErrorListener implements com.android.volley.Response.ErrorListener {
    public final ActivityDPLoading activity;

    public UsersErrorListener(ActivityDPLoading activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(com.android.volley.VolleyError error) {
        this.activity.ensureLoggedIn();
    }
}
