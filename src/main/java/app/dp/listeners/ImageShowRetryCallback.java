package app.dp.listeners;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPImageShow;

public final class ImageShowRetryCallback implements e.e.b.p_2.a {

    public final ActivityDPImageShow activity;

    public ImageShowRetryCallback(final ActivityDPImageShow activity) {
        this.activity=activity;
    }

    /**
     * Error callback that ignores the error and retries through sendUserLookup.
     */
    @Override
    public void a(e.e.b.t error) {
        activity.sendUserLookup();
    }
}
