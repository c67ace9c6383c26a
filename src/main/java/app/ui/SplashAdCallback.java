/*
 * Picks the ad unit ids for interstitial, native and app-open ads from a server reply received
 * during splash, with fallback ids from string resources. A failed call, a non-200 code, a null
 * body, a false status or missing data all set the three resource defaults. Otherwise the reply's
 * publisher id is stored under adsInt. Server ids are used only when that stored value is 1 and an
 * admob block is present, and each of the three falls back on its own if its section is null.
 */
package app.ui;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.admodels.Model_ApiAds;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.Splash_Activity;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

public class SplashAdCallback implements retrofit2.Callback<Model_ApiAds> {
    public final Splash_Activity activity;

    @Override
    public void onFailure(retrofit2.Call<Model_ApiAds> apiCall, Throwable th) {
        MyApplication.setAdmobInterstitialId(this.activity.getResources().getString(R.string.interads));
        MyApplication.setAdmobNativeId(this.activity.getResources().getString(R.string.nativeads));
        MyApplication.setAdmobOpenId(this.activity.getResources().getString(R.string.open_app_ad_id));
    }

    public SplashAdCallback(Splash_Activity splash_Activity) {
        this.activity = splash_Activity;
    }

    @Override
    public void onResponse(retrofit2.Call<Model_ApiAds> apiCall, retrofit2.Response<Model_ApiAds> apiResponse) {
        String admob_OpenAd_id;
        // The checks are ordered so each getter runs only after the earlier ones passed; for
        // example, a 500 code stops the chain before body() is read.
        if (apiResponse.raw().code() != 200 || apiResponse.body() == null || !apiResponse.body().isStatus() || apiResponse.body().getData() == null) {
            MyApplication.setAdmobInterstitialId(this.activity.getResources().getString(R.string.interads));
            MyApplication.setAdmobNativeId(this.activity.getResources().getString(R.string.nativeads));
            admob_OpenAd_id = this.activity.getResources().getString(R.string.open_app_ad_id);
        } else {
            // The stored value is read back on the next line, so a publisher id of 2, for example,
            // sends all three ids to the resource defaults.
            MyApplication.prefsEditor.putInt("adsInt", apiResponse.body().getData().getPublisher_id()).commit();
            if (apiResponse.body().getData().getPublishers() == null || MyApplication.prefs.getInt("adsInt", 3) != 1 || apiResponse.body().getData().getPublishers().getAdmob() == null) {
                MyApplication.setAdmobInterstitialId(this.activity.getResources().getString(R.string.interads));
                MyApplication.setAdmobNativeId(this.activity.getResources().getString(R.string.nativeads));
                admob_OpenAd_id = this.activity.getResources().getString(R.string.open_app_ad_id);
            } else {
                MyApplication.setAdmobInterstitialId(apiResponse.body().getData().getPublishers().getAdmob().getAdmob_interstitial() != null ? apiResponse.body().getData().getPublishers().getAdmob().getAdmob_interstitial().getAdmob_interstitial_id() : this.activity.getResources().getString(R.string.interads));
                MyApplication.setAdmobNativeId(apiResponse.body().getData().getPublishers().getAdmob().getAdmob_native() != null ? apiResponse.body().getData().getPublishers().getAdmob().getAdmob_native().getAdmob_Native_id() : this.activity.getResources().getString(R.string.nativeads));
                // A null open-ad section falls back here, while interstitial and native fall back
                // inline in the two calls above.
                if (apiResponse.body().getData().getPublishers().getAdmob().getAdmob_open() != null) {
                    admob_OpenAd_id = apiResponse.body().getData().getPublishers().getAdmob().getAdmob_open().getAdmob_OpenAd_id();
                } else {
                    admob_OpenAd_id = this.activity.getResources().getString(R.string.open_app_ad_id);
                }
            }
        }
        // Every branch above assigns admob_OpenAd_id, so the open id is set in one place here.
        MyApplication.setAdmobOpenId(admob_OpenAd_id);
    }
}
