package app.grid.listeners;

import android.net.Uri;

import e.k.b.d.a.g.r;

import videodownloader.hdvideodownloader.freevideodownloader.grid.common.activity.Activity_Grid_Home;

public final class ReviewNoOpListener implements e.k.b.d.a.g.a {

    /**
     * One shared stateless instance, used so the review flow's outcome is ignored.
     */
    public static final ReviewNoOpListener instance = new ReviewNoOpListener();

    @Override
    public final void a(r task) {
        Uri uri = Activity_Grid_Home.uri;
    }
}
