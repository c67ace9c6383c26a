package common.view.ads.helper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Small shared helpers: inflating an item layout for a parent, and binding a native ad's texts.
 */
public class ViewHelpers {
    public static View inflate(ViewGroup parent, int layoutRes, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, root, attachToRoot);
    }

    /**
     * Shows the ad's headline, registers its icon view and returns its call to action (null when
     * the ad has none).
     */
    public static String bindHeadline(NativeAdView adView, ImageView iconView, NativeAd nativeAd, TextView headlineView) {
        headlineView.setText(nativeAd.getHeadline());
        adView.setIconView(iconView);
        return nativeAd.getCallToAction();
    }

    public static void showCallToAction(TextView callToAction, int visibility, NativeAd nativeAd) {
        callToAction.setVisibility(visibility);
        callToAction.setText(nativeAd.getCallToAction());
    }
}
