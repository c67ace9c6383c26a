/*
 * Hosts the in-app browser. It holds a BrowserController fragment tagged "BM", a search box and a
 * bottom navigation bar that overlays a History or Downloads panel on the page. A Settings
 * fragment is added from a toolbar button. Search input is turned into a URL or a Google search,
 * and a URI passed in the launch intent is loaded once on the first start. Each start may also
 * trigger a once-a-day ad filter update. Back presses go through MyApplication.instance.callback,
 * and the activity finishes when that callback is null or any step throws.
 */
package videodownloader.hdvideodownloader.freevideodownloader.browser;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import app.browser.ui.BrowserTransactionTask;
import app.browser.ui.BrowserViewSetup;
import app.browser.ui.SettingsFragment;
import app.video.core.browser.videos.AdFilterManager;
import app.browser.videos.BrowserController;
import app.browser.videos.VideoFragment;
import app.download.ui.listeners.ScanRunnable;
import app.history.HistoryFragment;
import app.video.core.browser.videos.FilterUpdateTask;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

public class BrowserMainActivity extends AppCompatActivity implements View.OnClickListener,
        TextView.OnEditorActionListener {
    public static final int DEFAULT_STATE;

    public BrowserController browserFragment;
    public BottomNavigationView bottomNav;
    public RelativeLayout toolbarLayout;
    public FragmentManager fragmentManager;
    public Uri startUri;
    private boolean startUriLoaded;
    /**
     * Not assigned in this class; onRequestPermissionsResult forwards every result it receives to
     * this callback.
     */
    public ActivityCompat.OnRequestPermissionsResultCallback permissionCallback;

    /**
     * Delegates to openPanel; returning true lets the bar mark the tapped item as selected.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            return openPanel(item.getItemId());
        }
    };

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window w = getWindow();

        w.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        WindowManager.LayoutParams attributes = w.getAttributes();
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        w.setAttributes(attributes);

        w.setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_main_browser);

        // A "URL" string extra takes precedence over the intent data. With neither present,
        // startUri is null and onStart loads nothing.
        startUri = getIntent().hasExtra("URL") ? Uri.parse(getIntent().getStringExtra("URL")) : getIntent().getData();

        fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager restores fragments, so looking up the tag reuses
        // the existing controller instead of creating a duplicate.
        browserFragment = (BrowserController) getSupportFragmentManager()
                .findFragmentByTag("BM");

        if (browserFragment == null) {
            browserFragment = new BrowserController();
            // BrowserTransactionTask receives this activity and runs 10 ms later, after onCreate
            // has returned.
            new Handler().postDelayed(new BrowserTransactionTask(this), 10);
        }

        bottomNav = findViewById(R.id.nav_view);
        bottomNav.setOnNavigationItemSelectedListener(navigationListener);
        toolbarLayout = findViewById(R.id.toolbar);

        // BrowserViewSetup also receives this activity and runs 10 ms after onCreate.
        new Handler().postDelayed(new BrowserViewSetup(this), 10);
    }

    public EditText etSearchInput;
    public ImageView searchIcon;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search_cancel:
                etSearchInput.getText().clear();
                break;
            case R.id.btn_search: {
                String inp = etSearchInput.getText().toString();

                if (Patterns.WEB_URL.matcher(inp).matches()) {
                    if (!inp.startsWith("http"))
                        inp = "http://" + inp;
                } else
                    inp = "https://google.com/search?q=" + Uri.encode(inp);
                browserFragment.loadUrl(inp);

            }
            break;
            case R.id.btn_settings:
                // The Settings fragment is added only when none is present, so repeated taps do
                // not stack copies. The bottom bar is hidden here and made visible again by
                // onBackPressed.
                if (fragmentManager.findFragmentByTag("Settings") == null) {
                    browserFragment.hideOptions();
                    browserFragment.clearFocusState();
                    bottomNav.setVisibility(View.GONE);

                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.add(R.id.main_content, new SettingsFragment(),
                            "Settings");
                    ft.commit();
                }
                break;
            case R.id.btn_home:
                toolbarLayout.setVisibility(View.VISIBLE);
                etSearchInput.getText().clear();
                BrowserController browserFragment = this.browserFragment;
                // Each tab fragment is removed in its own transaction. iterator.remove keeps the
                // tabs list in step without a concurrent-modification error.
                if (browserFragment.tabs.size() > 0) {
                    Iterator<VideoFragment> iterator = browserFragment.tabs
                            .iterator();
                    while (iterator.hasNext()) {
                        VideoFragment tabFragment = iterator.next();
                        FragmentTransaction ft = browserFragment
                                .getFragmentManager().beginTransaction();
                        ft.remove(tabFragment);
                        ft.commit();
                        iterator.remove();
                    }
                }
                Objects.requireNonNull(browserFragment.getCurrentTab());
                // Clearing the callback makes the next back press with no panel open call
                // finish().
                MyApplication.instance.callback = null;
                break;
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The GO key applies the same URL-or-search rule as the search button. Returning false
        // leaves default editor handling in place.
        if (actionId == EditorInfo.IME_ACTION_GO) {

            String inp = etSearchInput.getText().toString();

            if (Patterns.WEB_URL.matcher(inp).matches()) {
                if (!inp.startsWith("http"))
                    inp = "http://" + inp;
            } else
                inp = "https://google.com/search?q=" + Uri.encode(inp);
            browserFragment.loadUrl(inp);
        }
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // On the first start after the activity was launched with a URI, that URI is loaded.
        if (startUri != null && !startUriLoaded) {
            startUriLoaded = true;
            browserFragment.loadUrl(startUri.toString());
        }
        BrowserController browserFragment = this.browserFragment;
        AdFilterManager adFilterManager = browserFragment.filterManager;

        // The update runs at most once per calendar day. Today's "dd MM yyyy" string is compared
        // with the value stored under the adFiltersLastUpdated key, and the empty default means a
        // first run always updates.
        if (adFilterManager != null) {
            Context context = browserFragment.getActivity();
            SharedPreferences preferences = context.getSharedPreferences(
                    "settings", MODE_PRIVATE);
            String formattedDate = new SimpleDateFormat("dd MM yyyy",
                    Locale.getDefault())
                    .format(new Date());

            if (!formattedDate.equals(preferences.getString(
                    context.getString(R.string.adFiltersLastUpdated),
                    ""))) {
                // The dialog cannot be cancelled by touch or back, so it stays until code
                // dismisses it. FilterUpdateTask receives it together with the preferences and
                // today's string.
                AlertDialog dialog = new AlertDialog.Builder(context)
                        .create();

                dialog.setMessage("Updating. Please wait...");
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();

                new FilterUpdateTask(adFilterManager, dialog, context,
                        preferences, formattedDate).start();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        permissionCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Removes the "Downloads" fragment if present and does nothing otherwise; closeHistory does
     * the same for "History".
     */
    public final void closeDownloads() {
        Fragment downloadsFragment = fragmentManager.findFragmentByTag("Downloads");

        if (downloadsFragment != null) {
            FragmentTransaction localBackStackRecord = fragmentManager.beginTransaction();
            localBackStackRecord.remove(downloadsFragment);
            localBackStackRecord.commit();
        }
    }

    public final void closeHistory() {
        Fragment historyFragment = fragmentManager.findFragmentByTag("History");

        if (historyFragment != null) {
            FragmentTransaction temp = fragmentManager.beginTransaction();
            temp.remove(historyFragment);
            temp.commit();
        }
    }

    /**
     * Returns the screen to the plain browser: it checks the first menu item, shows the home page,
     * restores the browser view and removes both panels.
     */
    public void setupNavigation() {
        bottomNav.getMenu().getItem(0).setChecked(true);
        browserFragment.showHomePage();
        browserFragment.restoreBrowserView();
        closeDownloads();
        closeHistory();
    }

    /**
     * Bottom navigation: Home goes back to the browser, History and Downloads open their panel
     * over the page (one at a time).
     */
    public boolean openPanel(int itemId) {
        if (itemId == R.id.navigation_home) {
            setupNavigation();
            return true;
        }
        // Any item id other than home or history maps to the Downloads panel, a ScanRunnable.
        // Tapping the item of an open panel leaves it unchanged, and the method always returns
        // true.
        String tag = itemId == R.id.navigation_history ? "History" : "Downloads";
        if (fragmentManager.findFragmentByTag(tag) == null) {
            closeDownloads();
            closeHistory();
            browserFragment.clearFocusState();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.main_content, itemId == R.id.navigation_history ? new HistoryFragment() : new ScanRunnable(), tag);
            ft.commit();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // With a panel open, the callback runs first. Any exception in this block, including
            // from a null callback, ends in finish().
            if (fragmentManager.findFragmentByTag("Downloads") != null || fragmentManager.findFragmentByTag("History") != null) {
                MyApplication.instance.callback.onBack();
                browserFragment.restoreBrowserView();
                // setSelectedItemId fires navigationListener, so openPanel goes through
                // setupNavigation, which is what removes the open panel.
                bottomNav.setSelectedItemId(R.id.navigation_home);
            } else if (fragmentManager.findFragmentByTag("Settings") != null) {
                MyApplication.instance.callback.onBack();
                browserFragment.restoreBrowserView();
                bottomNav.setVisibility(View.VISIBLE);
            } else {
                // With no panel or Settings open, a registered callback handles the back press;
                // otherwise the activity finishes.
                BackPressListener callback = MyApplication.instance.callback;
                if (callback != null) {
                    callback.onBack();
                } else {
                    finish();
                }
            }
        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }
    }

    /**
     * Type of MyApplication.instance.callback, which onBackPressed calls before falling back to
     * finish().
     */
    public interface BackPressListener {
        void onBack();
    }
}
