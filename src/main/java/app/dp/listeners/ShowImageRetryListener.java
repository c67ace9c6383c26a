package app.dp.listeners;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPImageShow;

/**
 * On error this fetches the page again. The listener keeps no retry count.
 */
public final class ShowImageRetryListener implements e.e.b.p_2.a {
    public final ActivityDPImageShow activity;

    public ShowImageRetryListener(ActivityDPImageShow activity) {
        this.activity = activity;
    }

    @Override
    public final void a(e.e.b.t error) {
        this.activity.fetchInstagramPage();
    }
}
