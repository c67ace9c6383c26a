/*
 * Shows the picker's ad card only after an ad loads and hides it when loading fails, so an empty
 * ad slot never takes up space.
 */
package app.gallery.picker;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import videodownloader.hdvideodownloader.freevideodownloader.new_gallery.ActivityImagePicker;

public class AdVisibilityListener extends AdListener {

    public final ActivityImagePicker picker;

    public AdVisibilityListener(ActivityImagePicker picker){
        this.picker = picker;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        picker.adsCardView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded() {
        picker.adsCardView.setVisibility(View.VISIBLE);
    }
}
