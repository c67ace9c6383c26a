// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): nothing ever loads, so the app's no-ad path runs.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
