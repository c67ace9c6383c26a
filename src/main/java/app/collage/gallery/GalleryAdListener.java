package app.collage.gallery;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.creation.Activity_Creation_Gallery;

/**
 * The activity's adCard visibility is set only here. It follows whichever of the two callbacks ran
 * last.
 */
public class GalleryAdListener extends e.k.b.b.a.c_2 {
    public final Activity_Creation_Gallery activity;

    public GalleryAdListener(Activity_Creation_Gallery activity) {
        this.activity = activity;
    }

    @Override
    public void c(e.k.b.b.a.m_2 loadAdError) {
        this.activity.adCard.setVisibility(View.GONE);
    }

    @Override
    public void f() {
        this.activity.adCard.setVisibility(View.VISIBLE);
    }
}
