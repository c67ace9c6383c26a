/*
 * Renders a loaded native ad into the gallery's ad container. It swaps out any earlier ad,
 * inflates the small_native layout, and registers and fills its headline, body, call-to-action and
 * icon views. It then replaces the container's contents with the new view.
 */
package app.collage.gallery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;

import com.google.android.gms.ads.nativead.NativeAd;

import common.view.ads.helper.ViewHelpers;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.creation.Activity_Creation_Gallery;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final FrameLayout container;
    public final Activity_Creation_Gallery activity;

    public NativeAdLoadedListener(Activity_Creation_Gallery activity, FrameLayout frameLayout) {
        this.activity = activity;
        this.container = frameLayout;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        Activity_Creation_Gallery galleryPhotoLauncher = this.activity;
        FrameLayout thisFrameLayout = this.container;
        // The previous ad is destroyed before the reference is overwritten, so only one ad object
        // stays alive; a repeat delivery of the same ad is kept.
        if (galleryPhotoLauncher.adView != null && galleryPhotoLauncher.adView != nativeAd) {
            galleryPhotoLauncher.adView.destroy();
        }
        galleryPhotoLauncher.adView = nativeAd;
        NativeAdView adView = (NativeAdView) galleryPhotoLauncher.getLayoutInflater().inflate(R.layout.small_native, null);
        TextView adHeadLine = (TextView) adView.findViewById(R.id.ad_headline);
        adView.setHeadlineView(adHeadLine);
        TextView body = (TextView) adView.findViewById(R.id.ad_body);
        adView.setBodyView(body);
        TextView callToAction = (TextView) adView.findViewById(R.id.ad_call_to_action);
        adView.setCallToActionView(callToAction);
        ImageView icon = (ImageView) adView.findViewById(R.id.ad_app_icon);
        // When bindHeadline returns null the call-to-action is made invisible, which keeps its
        // space in the layout, unlike the GONE used for a missing icon.
        if (ViewHelpers.bindHeadline(adView, icon, nativeAd, adHeadLine) == null) {
            callToAction.setVisibility(View.INVISIBLE);
        } else {
            ViewHelpers.showCallToAction(callToAction, View.VISIBLE, nativeAd);
        }
        body.setText(nativeAd.getBody());
        NativeAd.Image adIcon = nativeAd.getIcon();
        if (adIcon == null) {
            icon.setVisibility(View.GONE);
        } else {
            icon.setImageDrawable(adIcon.getDrawable());
            icon.setVisibility(View.VISIBLE);
        }
        // Called after all asset views are registered, as the ads SDK expects, so it can track
        // them.
        adView.setNativeAd(nativeAd);
        // Clearing first means the container holds only this ad's view.
        thisFrameLayout.removeAllViews();
        thisFrameLayout.addView(adView);
    }
}
