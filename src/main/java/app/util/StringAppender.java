package app.util;

import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Shared steps of binding a native ad into its row view.
 */
public final class StringAppender {
    private StringAppender() {
    }

    /**
     * Registers the icon view, shows the headline and returns the call-to-action text, or null when
     * the ad has none.
     */
    public static String bindIconAndHeadline(NativeAdView adView, ImageView icon, NativeAd nativeAd, TextView headline) {
        adView.setIconView(icon);
        headline.setText(nativeAd.getHeadline());
        return nativeAd.getCallToAction();
    }

    /**
     * Sets the call-to-action view's visibility and its text from the ad.
     */
    public static void showCallToAction(TextView callToAction, int visibility, NativeAd nativeAd) {
        callToAction.setVisibility(visibility);
        callToAction.setText(nativeAd.getCallToAction());
    }
}
