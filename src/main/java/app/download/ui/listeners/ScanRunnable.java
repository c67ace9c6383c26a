/*
 * Hosts the Downloads panel: a one-page ViewPager showing the completed list, and a tab that shows
 * its count. A main-thread poll reloads CompletedStore each second and refreshes the page when the
 * number of entries has changed. The panel registers itself as the application's callback while
 * its view exists. On destroy it clears that callback and the pending poll. Back removes the panel
 * and restores the browser view.
 */
package app.download.ui.listeners;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.browser.ui.BrowserFragment;
import app.download.store.CompletedStore;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.browser.BrowserMainActivity;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

/**
 * The browser's Downloads panel (tag "Downloads"): a tab strip over a pager whose page is the
 * completed list (DownloadsFragment). While it is open it rescans the completed list once a second,
 * so files that the download service finishes show up.
 */
public class ScanRunnable extends BrowserFragment implements Runnable, BrowserMainActivity.BackPressListener {
    public TextView initialTab;
    public TextView selectedTab;
    public ViewPager viewPager;
    public DownloadsFragment completedPage;
    /**
     * The handler runs on the main looper, so run and refreshView touch views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.browser_downloads, container, false);
        // Registered so the application can reach the panel; onDestroyView clears it only if it
        // still points here.
        MyApplication.instance.callback = this;
        completedPage = new DownloadsFragment();
        initialTab = view.findViewById(R.id.tabCompleted);
        initialTab.setOnClickListener(new ResetTabClickListener(this));
        viewPager = view.findViewById(R.id.downloadsPager);
        // With getCount fixed at 1, the one page, and so the only resumed page, is completedPage.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return completedPage;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        selectTab(initialTab);
        // Starts the poll; run posts itself again every 1000 ms while the view exists.
        handler.postDelayed(this, 1000);
        return view;
    }

    public void selectTab(TextView tab) {
        selectedTab = tab;
        tab.setBackgroundColor(Color.parseColor("#C5CAE9"));
    }

    /** Shows the completed list as stored now, with its count on the tab. */
    public void refreshView() {
        DownloadsFragment page = completedPage;
        // recyclerView is null until the page's onCreateView has run, so a refresh before then
        // does nothing.
        if (page.recyclerView != null) {
            page.store = CompletedStore.load(getActivity());
            page.items = page.store.items;
            page.recyclerView.getAdapter().notifyDataSetChanged();
            page.emptyView.setVisibility(page.items.isEmpty() ? View.VISIBLE : View.GONE);
            // For example, three stored entries give the tab text of browser_tab_completed
            // followed by " (3)".
            initialTab.setText(getString(R.string.browser_tab_completed) + " (" + page.items.size() + ")");
        }
    }

    @Override
    public void run() {
        // Once the view is gone, run does not post again, which ends the poll.
        if (getView() != null) {
            DownloadsFragment page = completedPage;
            // Only the entry count is compared. A null items means the page has not built its view
            // yet, so the check waits.
            if (page.items != null && CompletedStore.load(getActivity()).items.size() != page.items.size()) {
                refreshView();
            }
            handler.postDelayed(this, 1000);
        }
    }

    @Override
    public void onDestroyView() {
        // Dropping the pending post first keeps run from firing after the view is destroyed.
        handler.removeCallbacks(this);
        if (MyApplication.instance.callback == this) {
            MyApplication.instance.callback = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onBack() {
        // The browser view is restored before this fragment is removed, so it shows again when the
        // panel goes.
        getBrowserActivity().browserFragment.restoreBrowserView();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.remove(this);
        transaction.commit();
    }
}
