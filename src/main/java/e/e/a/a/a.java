package e.e.a.a;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Compiler-outlined helpers of the native-ad binding code shared by the NativeAdLoadedListeners.
 */
public class a {

    /**
     * Registers the icon view, fills the headline and returns the call-to-action text; null when
     * the ad has none.
     */
    public static String h(NativeAdView adView, ImageView iconView, NativeAd nativeAd, TextView headlineView) {
        adView.setIconView(iconView);
        headlineView.setText(nativeAd.getHeadline());
        return nativeAd.getCallToAction();
    }

    /**
     * Sets the call-to-action view's visibility and fills it with the ad's call-to-action text.
     */
    public static void J(View callToActionView, int visibility, NativeAd nativeAd) {
        callToActionView.setVisibility(visibility);
        ((TextView) callToActionView).setText(nativeAd.getCallToAction());
    }
}
