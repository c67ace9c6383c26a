package app.dp.listeners;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPImageShow;

/**
 * On any load error this falls back to sending user details.
 */
public final class ShowImageErrorListener implements e.e.b.p_2.a {
    public final ActivityDPImageShow activity;

    public ShowImageErrorListener(ActivityDPImageShow activity) {
        this.activity = activity;
    }

    @Override
    public final void a(e.e.b.t error) {
        this.activity.sendUserDetails();
    }
}
