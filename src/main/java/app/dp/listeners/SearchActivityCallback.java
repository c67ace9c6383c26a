/*
 * AdListener subclass whose load-success and load-failure callbacks are both empty, so ad results
 * leave the search screen unchanged.
 */
package app.dp.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivitySearchInstaDP;

public class SearchActivityCallback extends AdListener {
    public SearchActivityCallback(ActivitySearchInstaDP activity) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
    }

    @Override
    public void onAdLoaded() {
    }
}
