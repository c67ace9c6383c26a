/*
 * Banner ad callbacks for the album gallery. The ad card becomes visible once an ad loads. When
 * loading fails the card is removed from the layout, so no empty card takes up space.
 */
package app.collage.gallery;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import videodownloader.hdvideodownloader.freevideodownloader.creation.Activity_Creation_Gallery;

public class GalleryAdListener extends AdListener {
    public final Activity_Creation_Gallery activity;

    public GalleryAdListener(Activity_Creation_Gallery activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        this.activity.adCard.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        this.activity.adCard.setVisibility(View.VISIBLE);
    }
}
