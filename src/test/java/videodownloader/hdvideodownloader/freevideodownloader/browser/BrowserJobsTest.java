/*
 * Walks the in-app browser through a user's jobs: typing addresses and searches, finding videos on
 * a page, downloading one through DownloadManagerService, the downloads and history panels, and
 * the settings page with its ad-filter refresh. Pages come from BrowserServer and StubServer.
 * WebViewHost.render feeds a URL into a tab's WebView so the page's resources are checked, and the
 * tests then poll tab.videoList while idling the main looper. Helpers open the activity, submit
 * text from the search bar, take the newest tab, and lay out a RecyclerView so rows exist before
 * they are clicked.
 */
package videodownloader.hdvideodownloader.freevideodownloader.browser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.browser.videos.VideoFragment;
import app.download.store.CompletedStore;
import app.download.store.DownloadStore;
import app.download.ui.listeners.DownloadsFragment;
import app.download.ui.listeners.ScanRunnable;
import app.history.HistoryFragment;
import app.history.HistoryMenuCallback;
import host.WebViewHost;
import server.BrowserServer;
import server.StubServer;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.browser.download_feature.DownloadManagerService;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

/** The in-app browser's jobs, as a user goes through them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class BrowserJobsTest {

    /**
     * Runs before each test, clearing FileProviderRoots so roots registered by an earlier test do
     * not carry over.
     */
    @org.junit.Before
    public void clearFileProviderRoots() throws Exception {
        videodownloader.hdvideodownloader.freevideodownloader.FileProviderRoots.clear();
    }
    /**
     * Base address of the video page; the tests expect it to list two videos, clip_one and
     * clip_two.
     */
    static final String SITE = "http://videos.example/";

    /**
     * Runs once for the class, so every test here shares the same installed servers.
     */
    @BeforeClass
    public static void servers() throws Exception {
        BrowserServer.install();
        StubServer.start();
    }

    /** Starts the browser as the More Tools page does, and lets its delayed setup run. */
    private static BrowserMainActivity open() {
        // The URL extra is the start address; setup() takes the activity through create, start and
        // resume.
        ActivityController<BrowserMainActivity> c = Robolectric.buildActivity(BrowserMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowserMainActivity.class)
                        .putExtra("URL", "https://www.google.com/")).setup();
        idle();
        return c.get();
    }

    private static void idle() {
        // Advances virtual time by 50 ms and runs the main-looper tasks due in that window; tasks
        // due later stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void go(BrowserMainActivity a, String text) {
        // The text goes through etSearchInput and btn_search, so the activity itself decides
        // whether it is an address or a search.
        a.etSearchInput.setText(text);
        a.findViewById(R.id.btn_search).performClick();
        idle();
    }

    private static VideoFragment tab(BrowserMainActivity a) {
        // The last tab in browserFragment.tabs is the newest one; the call throws if no tab is
        // open.
        return a.browserFragment.tabs.get(a.browserFragment.tabs.size() - 1);
    }

    /** The host renders url in the tab; waits until the page's resources have been checked. */
    private static VideoFragment render(BrowserMainActivity a, String url, int videos) throws Exception {
        go(a, url);
        VideoFragment tab = tab(a);
        WebViewHost.render(tab.webView, url);
        // Polls up to 100 times, 30 ms apart, until the tab lists the expected number of videos;
        // with videos set to 0 the loop ends at once.
        for (int i = 0; i < 100 && tab.videoList.videoList.size() < videos; i++) {
            Thread.sleep(30);
            idle();
        }
        // A further 100 ms wait and idle lets late checks report, so a test also sees any extra
        // entries.
        Thread.sleep(100);
        idle();
        return tab;
    }

    private static View row(RecyclerView list, int position) {
        // Lays the list out at 800 by 1200 pixels; without a layout pass the layout manager has no
        // child views, and findViewByPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void browseTypedAddressSearchTabsAndBack() {
        BrowserMainActivity a = open();
        RecyclerView sites = a.findViewById(R.id.rvVideoSitesList);
        // The site grid holds six shortcuts.
        assertEquals(6, sites.getAdapter().getItemCount());
        // The start URL from the More Tools page opens in the first tab.
        assertEquals("https://www.google.com/", shadowOf(tab(a).webView).getLastLoadedUrl());

        go(a, "videos.example/about.html");
        assertEquals("http://videos.example/about.html", shadowOf(tab(a).webView).getLastLoadedUrl());
        go(a, "funny cats");
        // Text that is not an address becomes a search URL, with the space encoded as %20.
        assertEquals("https://google.com/search?q=funny%20cats", shadowOf(tab(a).webView).getLastLoadedUrl());

        // Back walks back through the tab's pages, then closes the tab; the site grid is left.
        shadowOf(tab(a).webView).setCanGoBack(true);
        // While the WebView can go back, Back calls goBack once instead of closing the tab.
        a.onBackPressed();
        assertEquals(1, shadowOf(tab(a).webView).getGoBackInvocations());
        shadowOf(tab(a).webView).setCanGoBack(false);
        a.onBackPressed();
        idle();
        assertTrue(a.browserFragment.tabs.isEmpty());
        // Closing the last tab also clears MyApplication.instance.callback.
        assertNull(MyApplication.instance.callback);
        // With no tabs left, the next Back finishes the activity.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void findVideosListsEachVideoWithItsSizeAndPlaysOne() throws Exception {
        BrowserMainActivity a = open();
        VideoFragment tab = render(a, SITE, 2);

        assertEquals(2, tab.videoList.videoList.size());
        RecyclerView list = tab.videoList.recyclerView;
        // The expected sizes come from the served bytes, formatted with
        // Formatter.formatShortFileSize like the row text.
        long one = StubServer.data("browser/videos/media/clip_one.mp4").length;
        long two = StubServer.data("browser/videos/media/clip_two.mp4").length;
        String sizes = "";
        // Row order is not fixed, so both rows are joined into one string and searched for each
        // size|name pair.
        for (int i = 0; i < 2; i++) {
            sizes += ((TextView) row(list, i).findViewById(R.id.videoFoundSize)).getText() + "|"
                    + ((TextView) row(list, i).findViewById(R.id.videoFoundName)).getText() + ";";
        }
        assertTrue(sizes, sizes.contains(Formatter.formatShortFileSize(a, one) + "|clip_one;"));
        assertTrue(sizes, sizes.contains(Formatter.formatShortFileSize(a, two) + "|clip_two;"));
        assertTrue(tab.downloadButton.isEnabled());

        row(list, 0).findViewById(R.id.videoFoundPlay).performClick();
        assertEquals(View.VISIBLE, tab.playerLayout.getVisibility());
        // The player is given the link of entry 0, the row that was tapped.
        assertEquals(tab.videoList.videoList.get(0).link, shadowOf(tab.videoView).getVideoURIString());
        assertTrue(tab.videoView.isPlaying());
    }

    @Test
    public void reloadingAPageListsItsVideosOnce() throws Exception {
        BrowserMainActivity a = open();
        VideoFragment tab = render(a, SITE, 2);
        // The page is reloaded while the checks of the load before have not reported yet.
        WebViewHost.render(tab.webView, SITE);
        Thread.sleep(500);
        WebViewHost.render(tab.webView, SITE);
        Thread.sleep(500);
        idle();
        assertEquals(2, tab.videoList.videoList.size());
    }

    @Test
    public void downloadRunsInTheServiceAndEndsInTheCompletedList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The download path needs write permission granted before the click.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BrowserMainActivity a = open();
        VideoFragment tab = render(a, SITE, 2);
        // Finds the row that holds clip_one, since the list order is not fixed.
        int position = tab.videoList.videoList.get(0).name.equals("clip_one") ? 0 : 1;

        row(tab.videoList.recyclerView, position).findViewById(R.id.videoFoundDownload).performClick();
        // The click queues the download in DownloadStore and removes it from the found list,
        // leaving one entry there.
        assertEquals("clip_one", DownloadStore.load(a).getFirst().name);
        assertEquals(1, tab.videoList.videoList.size());
        // The click only asks to start the service; the shadow records the intent rather than
        // running the service.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DownloadManagerService.class.getName(), started.getComponent().getClassName());

        // The host starts the declared service with that intent.
        Robolectric.buildService(DownloadManagerService.class, started).create().startCommand(0, 1);
        // Waits up to 10 seconds for the service's download thread; join returns on timeout
        // without failing, so the file check below does.
        DownloadManagerService.downloadThread.join(10000);
        idle();

        // The file is saved under external storage in Download/Instore/Browser, named after the
        // video with .mp4.
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/Instore/Browser/clip_one.mp4");
        assertArrayEquals(StubServer.data("browser/videos/media/clip_one.mp4"), Files.readAllBytes(saved.toPath()));
        // Completion moves the entry from DownloadStore into CompletedStore.
        assertEquals("clip_one.mp4", CompletedStore.load(a).items.get(0));
        assertTrue(DownloadStore.load(a).downloads.isEmpty());
        // 77777 is the id of the notification the service posts.
        assertNotNull(shadowOf((android.app.NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(77777));
    }

    @Test
    public void downloadGetsANewNameWhenTheFileExists() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File folder = new File(Environment.getExternalStorageDirectory(), "Download/Instore/Browser");
        folder.mkdirs();
        // A one-byte file already holds the name clip_two.mp4, so the download is renamed by
        // appending " 1".
        Files.write(new File(folder, "clip_two.mp4").toPath(), new byte[]{1});
        BrowserMainActivity a = open();
        VideoFragment tab = render(a, SITE, 2);
        int position = tab.videoList.videoList.get(0).name.equals("clip_two") ? 0 : 1;

        row(tab.videoList.recyclerView, position).findViewById(R.id.videoFoundDownload).performClick();
        assertEquals("clip_two 1", DownloadStore.load(a).getFirst().name);
    }

    @Test
    public void downloadsPanelListsPlaysRemovesAndClears() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Two completed items are saved before opening, so the panel reads them from
        // CompletedStore when it shows.
        CompletedStore store = new CompletedStore();
        store.items.add("clip_one.mp4");
        store.items.add("clip_two.mp4");
        store.save(app);
        BrowserMainActivity a = open();

        a.bottomNav.setSelectedItemId(R.id.navigation_downloads);
        idle();
        // The panel fragment is found by its "Downloads" tag; completedPage holds its list.
        ScanRunnable panel = (ScanRunnable) a.fragmentManager.findFragmentByTag("Downloads");
        RecyclerView list = panel.completedPage.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());

        panel.getView().findViewById(R.id.downloadsBrowse).performClick();
        // Browse starts a content picker.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(app).getNextStartedActivity().getAction());

        // The row's menu button shows the popup; the host's popup reports the pick to its listener.
        row(list, 0).findViewById(R.id.downloadMenu).performClick();
        DownloadsFragment.DownloadViewHolder holder = (DownloadsFragment.DownloadViewHolder) list.findViewHolderForAdapterPosition(0);
        // The listener chain is built around row 0's holder and handed the remove item directly,
        // the pick a popup would report.
        new DownloadsFragment.DownloadViewHolder.MenuClickListener.MenuItemClickListener(
                new DownloadsFragment.DownloadViewHolder.MenuClickListener(holder))
                .onMenuItemClick(new RoboMenuItem(R.id.download_remove));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("[clip_two.mp4]", CompletedStore.load(app).items.toString());

        // Clear also asks for confirmation, then empties both the store and the list.
        panel.getView().findViewById(R.id.downloadsClear).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(CompletedStore.load(app).items.isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void historyKeepsVisitedPagesSearchOpenCopyDeleteClear() throws Exception {
        BrowserMainActivity a = open();
        render(a, SITE, 2);
        // Two visits are made, the site page and then about.html; the later page is listed first,
        // so entries run newest first.
        render(a, SITE + "about.html", 0);

        a.bottomNav.setSelectedItemId(R.id.navigation_history);
        idle();
        HistoryFragment history = (HistoryFragment) a.fragmentManager.findFragmentByTag("History");
        assertEquals("About Video Corner", history.entries.get(0).title);
        assertEquals("Video Corner - short clips", history.entries.get(1).title);

        // Only the site page's title contains "short", so the search leaves one entry.
        history.searchText.setText("short");
        history.searchText.requestFocus();
        shadowOf(a).setCurrentFocus(history.searchText);
        history.rootView.findViewById(R.id.historySearchIcon).performClick();
        assertEquals(1, history.entries.size());
        assertEquals(SITE, history.entries.get(0).url);

        RecyclerView list = history.recyclerView;
        row(list, 0).findViewById(R.id.row_history_menu).performClick();
        // HistoryMenuCallback gets the row's holder and the copy item directly, as a popup pick
        // would deliver them.
        new HistoryMenuCallback((HistoryFragment.HistoryAdapter.HistoryViewHolder) list.findViewHolderForAdapterPosition(0))
                .onMenuItemClick(new RoboMenuItem(R.id.history_copy));
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the entry's URL on the clipboard as the first clip item.
        assertEquals(SITE, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Open loads the page and closes the panel.
        row(list, 0).performClick();
        idle();
        assertEquals(SITE, shadowOf(tab(a).webView).getLastLoadedUrl());
        // Opening an entry removes the History fragment.
        assertNull(a.fragmentManager.findFragmentByTag("History"));

        // The panel is reopened to get a new fragment, because the old one was removed.
        a.bottomNav.setSelectedItemId(R.id.navigation_history);
        idle();
        history = (HistoryFragment) a.fragmentManager.findFragmentByTag("History");
        history.rootView.findViewById(R.id.btn_delete_history).performClick();
        assertTrue(history.entries.isEmpty());
        assertEquals(View.VISIBLE, history.rootView.findViewById(R.id.llNoHistory).getVisibility());
    }

    @Test
    public void settingsAdBlockSwitchShareAndDailyFilterRefresh() throws Exception {
        // Built without the URL extra, unlike open().
        ActivityController<BrowserMainActivity> c = Robolectric.buildActivity(BrowserMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BrowserMainActivity.class)).setup();
        idle();
        BrowserMainActivity a = c.get();
        a.findViewById(R.id.btn_settings).performClick();
        idle();
        View settings = a.fragmentManager.findFragmentByTag("Settings").getView();
        SharedPreferences prefs = a.getSharedPreferences("settings", Context.MODE_PRIVATE);
        settings.findViewById(R.id.adBlockerSwitch).performClick();
        // The switch writes false under the adBlockON key in the "settings" preferences; the
        // default of true in the read makes a missing key fail.
        assertTrue(!prefs.getBoolean(a.getString(R.string.adBlockON), true));
        settings.findViewById(R.id.shareApp).performClick();
        assertEquals(Intent.ACTION_SEND, shadowOf(a).getNextStartedActivity().getAction());
        // Back closes the Settings fragment rather than the activity.
        a.onBackPressed();
        idle();
        assertNull(a.fragmentManager.findFragmentByTag("Settings"));

        // Coming back to the browser refreshes the ad filters once a day.
        c.pause().stop().restart().start().resume();
        // The refresh finishes asynchronously, so the loop polls up to 100 times, 30 ms apart, for
        // the adFiltersLastUpdated stamp.
        for (int i = 0; i < 100 && prefs.getString(a.getString(R.string.adFiltersLastUpdated), null) == null; i++) {
            Thread.sleep(30);
            idle();
        }
        assertNotNull(prefs.getString(a.getString(R.string.adFiltersLastUpdated), null));
        // After the refresh, the banner script host counts as an ad while the site's own video
        // does not.
        assertTrue(a.browserFragment.filterManager.isAd("http://cdn.banners.example/top.js"));
        assertTrue(!a.browserFragment.filterManager.isAd(SITE + "media/clip_one.mp4"));
    }
}
