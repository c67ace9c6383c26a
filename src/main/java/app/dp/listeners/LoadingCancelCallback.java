package app.dp.listeners;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPLoading;

public final class LoadingCancelCallback implements e.e.b.p_2.a {

    public final ActivityDPLoading activity;

    public LoadingCancelCallback(final ActivityDPLoading activity) {
        this.activity=activity;
    }

    /**
     * Error callback that ignores the error and retries through fetchUserWithCookie.
     */
    @Override
    public void a(e.e.b.t error) {
        activity.fetchUserWithCookie();
    }
}
