package videodownloader.hdvideodownloader.freevideodownloader.dp_download;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.AppOpenManager;

/**
 * The app's Application: holds the shared preferences, the ad-unit ids that the splash screen
 * stores, the app-open ad manager, and state that several screens share.
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    public static AppOpenManager appOpenManager;
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;

    /** The file that MediaSaver saved last. */
    public static File outputFolder;
    /** Set by the grid hub when its photo came from a Uri. */
    public static boolean isAdShown;
    /** The grid hub's chosen tool. */
    public static int selectedIndex;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        prefsEditor = prefs.edit();
        appOpenManager = new AppOpenManager(this);
    }

    public static void setAdmobInterstitialId(String id) {
        prefsEditor.putString("Admob_interstitial_Id", id).commit();
    }

    public static void setAdmobNativeId(String id) {
        prefsEditor.putString("Admob_native_Id", id).commit();
    }

    public static void setAdmobOpenId(String id) {
        prefsEditor.putString("Admob_open_Id", id).commit();
    }

    public static String getInterstitialId() {
        return prefs.getString("Admob_interstitial_Id", "");
    }

    public static String getAdmobNativeId() {
        return prefs.getString("Admob_native_Id", "");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // browser
    /** The browser's back handler: the open tab or panel; null lets back close the browser. */
    public videodownloader.hdvideodownloader.freevideodownloader.browser.BrowserMainActivity.BackPressListener callback;
    /** Starts the browser's background downloads (extras link, name, type, size, page, chunked, website). */
    public android.content.Intent downloadServiceIntent = new android.content.Intent().setClassName(
            videodownloader.hdvideodownloader.freevideodownloader.R.class.getPackage().getName(),
            videodownloader.hdvideodownloader.freevideodownloader.browser.download_feature.DownloadManagerService.class.getName());
}
