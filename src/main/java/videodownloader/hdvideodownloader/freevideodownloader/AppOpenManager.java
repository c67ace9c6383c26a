/*
 * Shows a cached app-open ad when the app process comes back to the foreground, and loads one when
 * none is cached. The constructor registers for activity callbacks, which track the started or
 * resumed activity used as the ad's host, and for process lifecycle events, whose ON_START runs
 * onStart. loadAd fills appOpenAd asynchronously and onStart shows it.
 */
package videodownloader.hdvideodownloader.freevideodownloader;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

import app.viewer.AppOpenAdCallback;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    /**
     * Static flag checked before showing, so a second app-open ad is not shown while one is up.
     */
    public static boolean adShowing = false;
    public final MyApplication application;
    public AppOpenAd appOpenAd = null;
    public Activity currentActivity;
    /**
     * onStart shows or loads only while this is false; it starts as true.
     */
    public Boolean isShowingAd = true;

    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void loadAd() {
        try {
            // At most one ad is cached; no load starts while one is held.
            if (this.appOpenAd != null) {
                return;
            }
            AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd obj) {
                    AppOpenManager.this.appOpenAd = obj;
                    new Date().getTime();
                }

                // Failure is ignored and appOpenAd stays null, so a later onStart may request
                // again.
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                }
            };
            AdRequest adRequest = new AdRequest.Builder().build();
            // The ad unit id comes from shared preferences; a missing or empty id skips the
            // request.
            if (!MyApplication.prefs.getString("Admob_open_Id", "").equals("")) {
                AppOpenAd.load(this.application, MyApplication.prefs.getString("Admob_open_Id", ""), adRequest, 1, loadCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        new StringBuilder().append(this.currentActivity);
        if (!this.isShowingAd.booleanValue()) {
            // With a cached ad and none showing, it is shown over the current activity with
            // AppOpenAdCallback attached; otherwise a load is requested for next time.
            if (!adShowing && this.appOpenAd != null) {
                this.appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this));
                this.appOpenAd.show(this.currentActivity);
                return;
            }
            loadAd();
        }
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    /**
     * Cleared when any activity is destroyed, not just the current one, so it stays null until
     * another activity starts or resumes.
     */
    public void onActivityDestroyed(Activity activity) {
        this.currentActivity = null;
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
        this.currentActivity = activity;
    }

    public void onActivityStopped(Activity activity) {
    }
}
