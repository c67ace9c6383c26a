/*
 * Receives a loaded native ad for the More screen, swaps it into the fragment's nativeAd field and
 * renders it into the given container. The previous ad is destroyed first, and the new one is
 * stored before the activity check. The layout is then inflated, its asset views are registered
 * and filled, and the finished view replaces every child of the container.
 */
package app.home.listeners;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.google.android.gms.ads.nativead.NativeAd;

import common.view.ads.helper.ViewHelpers;
import videodownloader.hdvideodownloader.freevideodownloader.R;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final MoreFragment fragment;
    public final FrameLayout container;

    public NativeAdLoadedListener(MoreFragment fragment, FrameLayout container) {
        this.fragment = fragment;
        this.container = container;
    }
    @Override
    public final void onNativeAdLoaded(NativeAd _ad_) {
        MoreFragment _fragment = fragment;
        FrameLayout _container = container;
        // Release the previously shown ad before replacing it
        NativeAd _interstitialAd = _fragment.nativeAd;
        if (_interstitialAd != null) {
            _interstitialAd.destroy();
        }
        // The ad is stored even when the fragment has no activity below, so the next loaded ad
        // still destroys it at the step above.
        _fragment.nativeAd = _ad_;

        Activity fragmentActivity = _fragment.getActivity();
        // A detached fragment has no activity to inflate with, so the ad stays held but nothing is
        // drawn.
        if (fragmentActivity == null) {
            return;
        }

        // Inflated without a parent because the view is added to the container only at the end,
        // after all bindings.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(fragmentActivity).inflate(R.layout.unifiednativead, null);
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        // Each asset view is registered on the NativeAdView so the ads SDK can attribute clicks
        // and impressions to it.
        adView.setMediaView(mediaView);

        TextView headline = adView.findViewById(R.id.ad_headline);
        adView.setHeadlineView(headline);

        TextView body = adView.findViewById(R.id.ad_body);
        adView.setBodyView(body);

        TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
        adView.setCallToActionView(callToAction);

        ImageView imageView = adView.findViewById(R.id.ad_app_icon);

        // A null result from bindHeadline hides the call-to-action button, and INVISIBLE keeps its
        // space in the layout. Any other result lets showCallToAction make the button visible with
        // the ad's data.
        if(ViewHelpers.bindHeadline(adView, imageView, _ad_, headline) == null) {
            callToAction.setVisibility(View.INVISIBLE);
        } else {
            ViewHelpers.showCallToAction(callToAction, View.VISIBLE, _ad_);
        }

        body.setText(_ad_.getBody());

        NativeAd.Image adIcon = _ad_.getIcon();
        if (adIcon == null) {
            // GONE removes the icon's space when the ad has no icon.
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setImageDrawable(adIcon.getDrawable());
            imageView.setVisibility(View.VISIBLE);
        }

        // setNativeAd comes after every asset view has been registered and filled.
        adView.setNativeAd(_ad_);
        // Clearing first keeps exactly one ad view in the container across repeated loads.
        _container.removeAllViews();
        _container.addView(adView);
    }
}
