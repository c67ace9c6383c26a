package videodownloader.hdvideodownloader.freevideodownloader;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import d.r.i_2;
import d.r.r;
import d.r.s;

import e.k.b.b.a.f_2;
import e.k.b.b.a.m_2;
import e.k.b.b.a.u.a;

import java.util.Date;

import app.viewer.AppOpenAdCallback;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

/**
 * Watches the app lifecycle and activity callbacks to hold at most one loaded ad and the activity
 * in front.
 */
public class AppOpenManager implements i_2, Application.ActivityLifecycleCallbacks {
    public static boolean adShowing = false;
    public final MyApplication application;
    public a appOpenAd = null;
    public Activity currentActivity;
    public Boolean isShowingAd = true;

    public AppOpenManager(MyApplication myApplication) {
        this.application = myApplication;
        myApplication.registerActivityLifecycleCallbacks(this);
        s.s.p.a(this);
    }

    public void loadAd() {
        try {
            // A held ad stops repeat calls from requesting another.
            if (this.appOpenAd != null) {
                return;
            }
            a.a_2 loadCallback = new a.a_2() {
                @Override
                public void b(Object obj) {
                    // The loaded ad is kept for a later foreground start.
                    AppOpenManager.this.appOpenAd = (a) obj;
                    new Date().getTime();
                }

                @Override
                public void a(m_2 error) {
                }
            };
            f_2 adRequest = new f_2(new f_2.a());
            // Nothing is requested until an id has been stored under Admob_open_Id.
            if (!MyApplication.prefs.getString("Admob_open_Id", "").equals("")) {
                a.a(this.application, MyApplication.prefs.getString("Admob_open_Id", ""), adRequest, 1, loadCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @r(d.r.f_2.a.ON_START)
    public void onStart() {
        new StringBuilder().append(this.currentActivity);
        if (!this.isShowingAd.booleanValue()) {
            if (!adShowing && this.appOpenAd != null) {
                this.appOpenAd.b(new AppOpenAdCallback(this));
                this.appOpenAd.c(this.currentActivity);
                return;
            }
            loadAd();
        }
    }

    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    /**
     * Cleared on any destroy, even of an activity that is not the current one.
     */
    public void onActivityDestroyed(Activity activity) {
        this.currentActivity = null;
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
        // Both started and resumed record the activity so a shown ad targets what is on screen.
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
