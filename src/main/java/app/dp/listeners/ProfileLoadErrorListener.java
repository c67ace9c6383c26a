package app.dp.listeners;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPImageShow;

/**
 * On failure an empty URL is passed, so handleProfileUrl must treat "" as no picture.
 */
public final class ProfileLoadErrorListener implements e.e.b.p_2.a {
    public final ActivityDPImageShow activity;

    public ProfileLoadErrorListener(ActivityDPImageShow activity) {
        this.activity = activity;
    }

    @Override
    public final void a(e.e.b.t error) {
        this.activity.handleProfileUrl("");
    }
}
