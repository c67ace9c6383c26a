/*
 * Native ad callback for the search screen that swaps in a newly loaded ad and draws it into a
 * container. It destroys the ad the activity held before and stores the new one in
 * activity.nativeAd. It inflates the unified native ad layout and registers the media, headline,
 * body, call-to-action and icon views with the NativeAdView. Then it fills those views from the
 * ad, binds the ad to the view and replaces the container's children with it.
 */
package app.dp.listeners;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivitySearchInstaDP;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final ActivitySearchInstaDP activity;
    public final FrameLayout adContainer;

    public NativeAdLoadedListener(ActivitySearchInstaDP activity, FrameLayout adContainer) {
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Release the previously shown ad before keeping the new one
        NativeAd previousAd = activity.nativeAd;
        // On the first load nativeAd is null, so there is nothing to destroy.
        if (previousAd != null) {
            previousAd.destroy();
        }
        activity.nativeAd = nativeAd;
        // With a null parent, inflate returns the layout's root view. That root is cast to
        // NativeAdView, so the layout's root element must be one.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(activity).inflate(R.layout.unifiednativead, null);
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        TextView headlineView = (TextView) adView.findViewById(R.id.ad_headline);
        adView.setHeadlineView(headlineView);
        TextView bodyView = (TextView) adView.findViewById(R.id.ad_body);
        adView.setBodyView(bodyView);
        TextView callToActionView = (TextView) adView.findViewById(R.id.ad_call_to_action);
        adView.setCallToActionView(callToActionView);
        ImageView iconView = (ImageView) adView.findViewById(R.id.ad_app_icon);
        adView.setIconView(iconView);
        headlineView.setText(nativeAd.getHeadline());
        // Without a call-to-action it is set to 4 (INVISIBLE) and keeps its space. Otherwise it is
        // filled in.
        if (nativeAd.getCallToAction() == null) {
            callToActionView.setVisibility(View.INVISIBLE);
        } else {
            callToActionView.setVisibility(View.VISIBLE);
            callToActionView.setText(nativeAd.getCallToAction());
        }
        bodyView.setText(nativeAd.getBody());
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            // GONE, so a missing icon leaves no gap.
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setImageDrawable(icon.getDrawable());
            iconView.setVisibility(View.VISIBLE);
        }
        // setNativeAd runs after every asset view is registered and filled, so the ad is bound to
        // the finished view.
        adView.setNativeAd(nativeAd);
        // Clearing the container first leaves exactly one ad view in it. Without this, each new
        // load would add another view beside the old one.
        adContainer.removeAllViews();
        adContainer.addView(adView);
    }
}
