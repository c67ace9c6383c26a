package app.dp.listeners;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPLoading;

/**
 * An error on the user list request leads to the login check.
 */
public final class UsersErrorListener implements e.e.b.p_2.a {
    public final ActivityDPLoading activity;

    public UsersErrorListener(ActivityDPLoading activity) {
        this.activity = activity;
    }

    @Override
    public final void a(e.e.b.t error) {
        this.activity.ensureLoggedIn();
    }
}
