/*
 * Runs the launch screen: it initializes the Mobile Ads SDK, starts the Lottie animation on the UI
 * thread and asynchronously requests ad configuration through Retrofit. It also loads an
 * interstitial when an interstitial id is already known. Navigation onward happens only through
 * SplashNavigator, posted on a Handler five seconds after creation, whether or not the ad calls
 * have finished. Back presses are ignored, and onDestroy drops the pending navigation.
 */
package videodownloader.hdvideodownloader.freevideodownloader.basic_activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;


import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.ui.SplashAdListener;
import app.ui.SplashLottieRunnable;
import app.ui.SplashNavigator;
import app.ui.SplashAdCallback;
import app.ui.SplashInterstitialLoader;

import videodownloader.hdvideodownloader.freevideodownloader.admodels.AdsAPIInterFace;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

public class Splash_Activity extends AppCompatActivity {
    public static final int DEFAULT_STATE;

    public final String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public Handler mHandler;
    public InterstitialAd interstitialAd;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Mobile Ads SDK initialization
        SplashAdListener listener = SplashAdListener.instance;
        // The listener is a shared singleton, so every launch passes the same instance to the SDK.
        MobileAds.initialize(this, listener);

        runOnUiThread(new SplashLottieRunnable(this));

        // Retrofit client with a Gson converter
        retrofit2.Retrofit.Builder retrofitBuilder = new retrofit2.Retrofit.Builder();
        retrofitBuilder.baseUrl("https://api-host.example/api/");
        retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create();
        retrofitBuilder.addConverterFactory(converterFactory);

        retrofitBuilder.build().create(AdsAPIInterFace.class).getads(62).enqueue(new SplashAdCallback(this));

        // Loading is skipped when getInterstitialId returns an empty string. The id is read now,
        // while the getads request above is still in flight.
        if (!MyApplication.getInterstitialId().equals(""))
            InterstitialAd.load(this, MyApplication.getInterstitialId(),
                    new AdRequest.Builder().build(), new SplashInterstitialLoader(this));

        // Handler() binds to the looper of the current thread, here the main thread, so
        // SplashNavigator runs on the UI thread.
        mHandler = new Handler();
        mHandler.postDelayed(new SplashNavigator(this), 5000);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Left empty so the back key cannot close the splash before SplashNavigator runs.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Passing null removes every pending post on this handler, so SplashNavigator cannot
            // fire after the activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
