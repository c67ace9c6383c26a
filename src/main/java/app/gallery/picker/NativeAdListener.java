/*
 * Shows a loaded native ad in the given container. Each load replaces the ad stored on the picker,
 * inflates a small ad layout, fills its headline, body, call-to-action and icon, registers the ad
 * with the view, and then swaps it into the container.
 */
package app.gallery.picker;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.new_gallery.ActivityImagePicker;
import common.view.ads.helper.ViewHelpers;

public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final ActivityImagePicker activity;
    public final FrameLayout container;

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Destroys the previous ad before the picker's reference is overwritten; the same ad
        // delivered twice is not destroyed.
        if (activity.adView != null && activity.adView != nativeAd) {
            activity.adView.destroy();
        }
        activity.adView = nativeAd;
        // A null root means the inflated view gets no parent layout params until it is added to
        // the container.
        NativeAdView adView =
                (NativeAdView)activity.getLayoutInflater().inflate(R.layout.small_native, null);

        TextView headlineView = adView.findViewById(R.id.ad_headline);
        adView.setHeadlineView(headlineView);

        TextView bodyView = adView.findViewById(R.id.ad_body);
        adView.setBodyView(bodyView);

        TextView ctaView = adView.findViewById(R.id.ad_call_to_action);
        adView.setCallToActionView(ctaView);

        ImageView iconView = adView.findViewById(R.id.ad_app_icon);

        // When the helper returns null, the button is made INVISIBLE, so it keeps its space in the
        // layout.
        if (ViewHelpers.bindHeadline(adView, iconView, nativeAd, headlineView) == null)
            ctaView.setVisibility(View.INVISIBLE);
        else {
            ViewHelpers.showCallToAction(ctaView, View.VISIBLE, nativeAd);
        }

        String body = nativeAd.getBody();
        bodyView.setText(body);

        NativeAd.Image icon = nativeAd.getIcon();
        // An ad without an icon hides the image view entirely (GONE) instead of leaving a blank
        // square.
        if (icon == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageDrawable(icon.getDrawable());
            iconView.setVisibility(View.VISIBLE);
        }

        // The asset views are registered before this call so the ad library knows which views make
        // up the ad.
        adView.setNativeAd(nativeAd);

        // Clears any earlier ad view so the container never holds more than one.
        container.removeAllViews();
        container.addView(adView);
    }

    public NativeAdListener(ActivityImagePicker activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }
}
