package app.dp.listeners;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPLoading;

public final class LoadingStartCallback implements e.e.b.p_2.a {

    public final ActivityDPLoading activity;

    public LoadingStartCallback(final ActivityDPLoading activity) {
        this.activity=activity;

    }

    /**
     * Error callback that ignores the error and continues with postUserLookup.
     */
    @Override
    public void a(e.e.b.t error) {
        activity.postUserLookup();
    }
}
