package app.browser.videos;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

import app.browser.ui.BrowserFragment;
import app.video.core.browser.videos.AdFilterManager;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.browser.BrowserMainActivity;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

/**
 * The browser's controller, a fragment without a view (tag "BM"). It opens the pages in tabs
 * (VideoFragment, stacked in R.id.browser_tabs over the site grid) and keeps the ad filter. The top
 * tab is the one on show, and the back handler while no panel is open.
 */
public class BrowserController extends BrowserFragment {
    public static int instanceIndex;

    public List<VideoFragment> tabs = new ArrayList<>();
    public AdFilterManager filterManager;
    public String pendingUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instanceIndex++;
        filterManager = new AdFilterManager(getActivity());
        if (pendingUrl != null) {
            String url = pendingUrl;
            pendingUrl = null;
            loadUrl(url);
        }
    }

    /** Loads url in the tab on show, or opens a tab for it when none is open. */
    public void loadUrl(String url) {
        if (getActivity() == null) {
            // Not added yet: onCreate loads it.
            pendingUrl = url;
            return;
        }
        clearFocusState();
        if (tabs.isEmpty()) {
            VideoFragment tab = new VideoFragment();
            Bundle args = new Bundle();
            args.putString("url", url);
            tab.setArguments(args);
            tabs.add(tab);
            getFragmentManager().beginTransaction()
                    .add(R.id.browser_tabs, tab, "tab" + VideoFragment.count++)
                    .commit();
            MyApplication.instance.callback = tab;
        } else {
            tabs.get(tabs.size() - 1).loadUrl(url);
        }
    }

    /** Closes one tab; the one below it (or the site grid) shows again. */
    public void closeTab(VideoFragment tab) {
        tabs.remove(tab);
        getFragmentManager().beginTransaction().remove(tab).commit();
        restoreBrowserView();
    }

    /** The view on show: the top tab's page, or the site grid when no tab is open. */
    public View getCurrentTab() {
        if (!tabs.isEmpty() && tabs.get(tabs.size() - 1).getView() != null) {
            return tabs.get(tabs.size() - 1).getView();
        }
        return getActivity().findViewById(R.id.rvVideoSitesList);
    }

    /** Hides the list of found videos of the tab on show (before a panel covers it). */
    public void hideOptions() {
        if (!tabs.isEmpty() && tabs.get(tabs.size() - 1).foundVideosPanel != null) {
            tabs.get(tabs.size() - 1).foundVideosPanel.setVisibility(View.GONE);
        }
    }

    /** Takes the focus off the search bar and hides the keyboard. */
    public void clearFocusState() {
        BrowserMainActivity activity = getBrowserActivity();
        if (activity.etSearchInput != null) {
            activity.etSearchInput.clearFocus();
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(activity.etSearchInput.getWindowToken(), 0);
            }
        }
    }

    /** The browser page of the bottom navigation: toolbar, page and navigation on show. */
    public void showHomePage() {
        BrowserMainActivity activity = getBrowserActivity();
        activity.toolbarLayout.setVisibility(View.VISIBLE);
        activity.bottomNav.setVisibility(View.VISIBLE);
        getCurrentTab().setVisibility(View.VISIBLE);
    }

    /** After a panel closes: the page shows again and back goes to the tab on show. */
    public void restoreBrowserView() {
        getBrowserActivity().toolbarLayout.setVisibility(View.VISIBLE);
        getCurrentTab().setVisibility(View.VISIBLE);
        MyApplication.instance.callback = tabs.isEmpty() ? null : tabs.get(tabs.size() - 1);
    }

    /** After Settings closes. */
    public void showBrowser() {
        getCurrentTab().setVisibility(View.VISIBLE);
    }
}
