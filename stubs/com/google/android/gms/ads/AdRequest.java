// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): nothing ever loads, so the app's no-ad path runs.
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
