package app.gallery.picker;

import android.view.View;

import e.k.b.b.a.m_2;

import videodownloader.hdvideodownloader.freevideodownloader.new_gallery.ActivityImagePicker;

/**
 * Toggles picker.adsCardView: hidden when c is called, shown when f is called.
 */
public class AdVisibilityListener extends e.k.b.b.a.c_2 {

    public final ActivityImagePicker picker;

    public AdVisibilityListener(ActivityImagePicker picker){
        this.picker = picker;
    }

    @Override
    public void c(m_2 adError) {
        // Hiding the card leaves no empty ad space in the picker.
        picker.adsCardView.setVisibility(View.GONE);
    }

    @Override
    public void f() {
        picker.adsCardView.setVisibility(View.VISIBLE);
    }
}
