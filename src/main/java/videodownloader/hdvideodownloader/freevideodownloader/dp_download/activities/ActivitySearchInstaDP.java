/*
 * Shows the profile-picture search screen: onCreate builds a full-screen layout, opens the shared
 * database, loads a native ad when a unit id is configured, may show an update dialog driven by
 * stored preferences, and attaches click and key listeners that receive this activity. The
 * listeners can call back into hideKeyboard and startSearch. startSearch checks connectivity,
 * normalizes the query into the query field and opens ActivityDPLoading with it. onDestroy
 * releases any native ad held in the nativeAd field.
 */
package videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ui.prompts.DismissListener;
import app.ui.prompts.StoreLinkOpener;
import app.ui.prompts.UpdatePromptDismissListener;
import app.download.CryptoUtils;
import app.dp.listeners.BackClickListener;
import app.dp.listeners.DownloadNavigationClickListener;
import app.dp.listeners.HistoryNavigationClickListener;
import app.dp.listeners.NativeAdLoadedListener;
import app.dp.listeners.SearchActivityCallback;
import app.dp.listeners.SearchClickListener;
import app.dp.listeners.SearchKeyListener;
import app.dp.listeners.SearchSubmitClickListener;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.database.DatabaseApp;

public class ActivitySearchInstaDP extends AppCompatActivity {

    /**
     * Released in onDestroy when non-null; nothing in this class assigns it.
     */
    public NativeAd nativeAd;
    /**
     * Shared with hideKeyboard, which clears its focus and uses its window token.
     */
    public EditText searchField;
    /**
     * Holds the last normalized query from startSearch, the same text sent to the loading screen.
     */
    public String query;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // for full screen with transparent status bar
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        // Clearing the translucent-status flag lets the transparent status bar color set below
        // take effect.
        winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(winParams);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        setContentView(R.layout.activity_search_insta_dp);
        findViewById(R.id.cv_ad).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Creates the database singleton early; the result is discarded, and later getDatabase
        // calls return the same instance.
        DatabaseApp.getDatabase(getApplicationContext());
        searchField = (EditText) findViewById(R.id.search_et);
        try {
            // Focusing the field on open lets typing start at once; a failure here is only logged.
            searchField.requestFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        FrameLayout fl_adplaceholder = findViewById(R.id.fl_adplaceholder);
        // Ad loading is skipped entirely when no native unit id is configured, leaving the
        // placeholder empty.
        if (!MyApplication.getAdmobNativeId().equals("")) {
            try {
                String adUnitId = MyApplication.getAdmobNativeId();
                AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, adUnitId);

                NativeAdLoadedListener nativeAdLoadedListener = new NativeAdLoadedListener(ActivitySearchInstaDP.this, fl_adplaceholder);
                adLoaderBuilder.forNativeAd(nativeAdLoadedListener);

                SearchActivityCallback adListener = new SearchActivityCallback(ActivitySearchInstaDP.this);
                adLoaderBuilder.withAdListener(adListener);

                AdLoader adLoader = adLoaderBuilder.build();
                AdRequest adRequest = new AdRequest.Builder().build();
                adLoader.loadAd(adRequest);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // offer an update when a newer version is stored in the preferences
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The "0" default fails the version test below, because parsing gives 0, which is not
        // greater than the installed version code.
        String apkUrl = sharedPreferences.getString("V_", "0").trim();
        String fullpackage = sharedPreferences.getString("V_pn_", "g").trim();
        String updatenow = sharedPreferences.getString("V_pn_check", "0");
        int show_cross = sharedPreferences.getInt("V_force", 0);
        int showagainVersion = sharedPreferences.getInt("V_again", 0);
        String packagename = getPackageName();
        int versionCode = 0;
        try {
            // If the lookup fails, versionCode stays 0, so any stored numeric value above 0 counts
            // as newer.
            versionCode = getPackageManager().getPackageInfo(packagename, 0).versionCode;
        } catch (Exception e) {
        }
        try {
            // The "p_" prefix check comes first, so such a value never reaches parseInt. Otherwise
            // a stored "12" with versionCode 10 passes, since 12 > 10, and a non-numeric value
            // throws and is swallowed below with no dialog. The prompt is also shown when V_again
            // is not 1, or when the "showupdate" flag is true or absent.
            if ((apkUrl.startsWith("p_") || (Integer.parseInt(apkUrl) > versionCode)) && (showagainVersion != 1 || sharedPreferences.getBoolean("showupdate", true))) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ActivitySearchInstaDP.this);
                alertDialogBuilder.setTitle(getString(R.string.strUpdate));
                alertDialogBuilder.setMessage(getString(R.string.strNewUpdate));
                // A nonzero V_force makes the dialog non-cancelable and omits the Cancel button,
                // so only the neutral or update buttons close it.
                alertDialogBuilder.setCancelable(show_cross == 0);
                if (show_cross == 0) {
                    alertDialogBuilder.setNegativeButton(getString(R.string.strCancel), DismissListener.INSTANCE);
                }
                if (showagainVersion == 1) {
                    // The neutral button exists only when V_again is 1, the same case in which
                    // "showupdate" gates the dialog.
                    alertDialogBuilder.setNeutralButton(getString(R.string.strShowAgain), new UpdatePromptDismissListener(sharedPreferences));
                }
                // The update button passes the stored URL, package and check values unchanged to
                // StoreLinkOpener.
                alertDialogBuilder.setPositiveButton(getString(R.string.strUpdate), new StoreLinkOpener(ActivitySearchInstaDP.this, apkUrl, fullpackage, updatenow));
                AlertDialog alertDialog = alertDialogBuilder.create();
                alertDialog.show();

            }
        } catch (Exception e) {
        }

        // onclick to different portion of the screen.
        findViewById(R.id.back).setOnClickListener(new BackClickListener(ActivitySearchInstaDP.this));
        findViewById(R.id.download).setOnClickListener(new DownloadNavigationClickListener(ActivitySearchInstaDP.this));
        findViewById(R.id.history).setOnClickListener(new HistoryNavigationClickListener(ActivitySearchInstaDP.this));
        searchField.setOnKeyListener(new SearchKeyListener(ActivitySearchInstaDP.this));
        findViewById(R.id.search_button).setOnClickListener(new SearchSubmitClickListener(ActivitySearchInstaDP.this));
        findViewById(R.id.search).setOnClickListener(new SearchClickListener(ActivitySearchInstaDP.this));


    }

    /**
     * Hides the soft keyboard in three steps: drop focus from the field, hide the input for its
     * window, and set the mode to always-hidden so it does not return when the window regains
     * focus. Any exception is only logged.
     */
    public final void hideKeyboard() {
        try {
            searchField.clearFocus();
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Called before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // nativeAd may still be null if no ad was ever loaded.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * Does nothing but show a toast when no network is active. Otherwise it marks the hint as
     * hidden, normalizes the query and starts the loading screen.
     */
    public void startSearch(String query) {
        // Starts true, so if the connectivity lookup throws, the search still proceeds.
        boolean isNetworkAvailable = true;
        try {
            ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            isNetworkAvailable = conn.getActiveNetworkInfo() != null && conn.getActiveNetworkInfo().isConnectedOrConnecting();
        } catch (Exception e) {
        }
        if (!isNetworkAvailable) {
            Toast.makeText(ActivitySearchInstaDP.this, "Internet network is not connected! Please enable phone internet.", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // commit writes synchronously, so the flag is stored before the next screen starts.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("HideHint", true).commit();
        } catch (Exception e) {
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ActivitySearchInstaDP.this);
        sp.getInt("jsonH", 1);
        // From here this.query and the parameter are equal, so the substring taken from query
        // below cuts the same text.
        this.query = query;
        String remove;
        try {
            remove = new CryptoUtils().decrypt("H/zH5nhxgsNzPpGxByQFgg==");
        } catch (Exception e) {
            e.printStackTrace();
            remove = "";
        }
        // keep only the text after the decoded marker, without any "?" suffix
        if (this.query.contains(remove)) {
            int index = this.query.indexOf(remove);
            this.query = query.substring(index + remove.length());
            if (this.query.contains("?")) {
                int questionIndex = this.query.indexOf("?");
                this.query = this.query.substring(0, questionIndex);
            }
        }
        // Spaces and plus signs both become "%": "a b+c" becomes "a%b%c".
        this.query = this.query.replace(" ", "%");
        this.query = this.query.replace("+", "%");

        try {
            Intent i = new Intent(ActivitySearchInstaDP.this, ActivityDPLoading.class);
            // NEW_TASK is added to the intent before starting; a failure to start is silently
            // ignored.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("search", this.query);
            startActivity(i);
        } catch (Exception e) {
        }

    }

}
