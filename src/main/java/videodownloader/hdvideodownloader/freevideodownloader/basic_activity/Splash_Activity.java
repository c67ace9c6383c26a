package videodownloader.hdvideodownloader.freevideodownloader.basic_activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatActivity;

import e.k.b.b.a.z.b.g1;
import e.k.b.b.g.a.bf0;
import e.k.b.b.g.a.e50;
import e.k.b.b.g.a.gt;
import e.k.b.b.g.a.ht;
import e.k.b.b.g.a.it;
import e.k.b.b.g.a.j50;
import e.k.b.b.g.a.jt;
import e.k.b.b.g.a.ou;
import e.k.b.b.g.a.sq;
import e.k.b.b.g.a.wu;

import java.util.Objects;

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
    public e.k.b.b.a.a0.a mInterstitialAd;

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Mobile Ads SDK initialization
        SplashAdListener listener = SplashAdListener.instance;
        jt manager = jt.a();
        // Under the lock, one of three paths is taken. If d is set, the listener is queued in a_4.
        // If e_4 is set, it is called at once. Otherwise this caller sets d and runs the start-up
        // sequence.
        synchronized (manager.b) {
            if (manager.d) {
                jt.a().a_4.add(listener);
            } else if (manager.e_4) {
                listener.a(manager.c());
            } else {
                manager.d = true;
                jt.a().a_4.add(listener);
                try {
                    if (e50.b == null) {
                        e50.b = new e50();
                    }
                    e50.b.a(this, null);
                    manager.d(this);
                    manager.c.x0(new it(manager));
                    manager.c.X0(new j50());
                    manager.c.b();
                    manager.c.f2(null, new e.k.b.b.e.b<>(null));
                    Objects.requireNonNull(manager.f);
                    Objects.requireNonNull(manager.f);
                    wu.a(this);
                    ou<Boolean> flag = wu.i3;
                    // When the flag is off and b() does not end in "0", the session continues
                    // without initialization. A posted gt then notifies the listener.
                    if (!sq.d.c.a(flag).booleanValue() && !manager.b().endsWith("0")) {
                        g1.f("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        manager.g = new ht(manager);
                        bf0.b.post(new gt(manager, listener));
                    }
                } catch (RemoteException e) {
                    g1.j("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        runOnUiThread(new SplashLottieRunnable(this));

        // Retrofit client with a Gson converter
        retrofit2.Retrofit.Builder retrofitBuilder = new retrofit2.Retrofit.Builder();
        retrofitBuilder.baseUrl("https://api-host.example/api/");
        retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create();
        retrofitBuilder.addConverterFactory(converterFactory);

        retrofitBuilder.build().create(AdsAPIInterFace.class).getads(62).enqueue(new SplashAdCallback(this));

        // An interstitial load is started only when an ID is configured.
        if (!MyApplication.getInterstitialId().equals(""))
            e.k.b.b.a.a0.a.a(this, MyApplication.getInterstitialId(),
                    new e.k.b.b.a.f_2(new e.k.b.b.a.f_2.a()), new SplashInterstitialLoader(this));

        mHandler = new Handler();
        // SplashNavigator runs after 5000 ms, whether or not the ad requests above have finished.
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
     * Back is ignored while the splash is showing.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Drops the pending SplashNavigator so it cannot run after this activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
