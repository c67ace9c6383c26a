/*
 * Native ad callback for the exit screen that keeps one live ad on the activity. It inflates a
 * fresh ad layout, binds the ad's headline, body, icon and call-to-action into it, and swaps it
 * into the given container. The activity's nativeAd field is shared state: the previous ad is
 * destroyed before the new one replaces it.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAdView;

import com.google.android.gms.ads.nativead.NativeAd;

import common.view.ads.helper.ViewHelpers;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ExitAppActivity;

public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final ExitAppActivity exitActivity;
    public final FrameLayout container;

    public NativeAdLoadedListener(ExitAppActivity activity, FrameLayout container) {
        this.exitActivity = activity;
        this.container = container;
    }
    @Override
    public final void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        // Destroys the older ad only when it is a different object, so a repeated callback with
        // the same ad does not destroy the one about to be shown.
        if (exitActivity.nativeAd != null && exitActivity.nativeAd != unifiedNativeAd) {
            exitActivity.nativeAd.destroy();
        }
        exitActivity.nativeAd = unifiedNativeAd;
        LayoutInflater inflater = exitActivity.getLayoutInflater();
        // Inflated with no parent because it is attached to the container at the end.
        View rawView = inflater.inflate(R.layout.unifiednativead, null);
        NativeAdView adView = (NativeAdView) rawView;
        // Registering each asset view tells the ad view which child shows which part of the ad.
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        TextView adHeadLineView = adView.findViewById(R.id.ad_headline);
        adView.setHeadlineView(adHeadLineView);
        TextView adBodyView = adView.findViewById(R.id.ad_body);
        adView.setBodyView(adBodyView);
        TextView adCallToAction = adView.findViewById(R.id.ad_call_to_action);
        adView.setCallToActionView(adCallToAction);
        ImageView adAppIconview = adView.findViewById(R.id.ad_app_icon);
        // Shared helpers fill the icon, headline and call-to-action views.
        if (ViewHelpers.bindHeadline(adView, adAppIconview, unifiedNativeAd, adHeadLineView) == null) {
            // INVISIBLE keeps the button's space in the layout, unlike the icon below, which uses
            // GONE.
            adCallToAction.setVisibility(View.INVISIBLE);
        } else {
            ViewHelpers.showCallToAction(adCallToAction, View.VISIBLE, unifiedNativeAd);

        }
        adBodyView.setText(unifiedNativeAd.getBody());
        NativeAd.Image icon = unifiedNativeAd.getIcon();

        if (icon == null) {
            adAppIconview.setVisibility(View.GONE);
        } else {
            adAppIconview.setImageDrawable(icon.getDrawable());
            adAppIconview.setVisibility(View.VISIBLE);
        }

        // The ad is attached after every asset view has been registered and filled.
        adView.setNativeAd(unifiedNativeAd);

        // Clearing first means the container holds only the newest ad view.
        container.removeAllViews();
        container.addView(rawView);

    }

}
