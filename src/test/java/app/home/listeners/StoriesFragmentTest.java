/*
 * Tests the Instagram stories fragment through a full sign-in. The login button opens
 * ActivityLoginAuth for a result; the test fetches that login page from the stub server, copies
 * its Set-Cookie headers into the CookieManager, fires onPageFinished and hands the result back on
 * request code 100. The tests then check the session stored in SharePrefs, the tray of followed
 * accounts, a story download, and sign-out clearing the session. setUp empties the cookie jar so
 * no session carries over between tests.
 */
package app.home.listeners;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import server.Servers;
import server.StubServer;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityLoginAuth;
import videodownloader.hdvideodownloader.freevideodownloader.login.SharePrefs;

@RunWith(RobolectricTestRunner.class)
public class StoriesFragmentTest {
    private AppCompatActivity host;
    private StoriesFragment fragment;

    @Before
    public void setUp() throws Exception {
        Servers.installAll();
        StubServer.start();
        CookieManager.getInstance().removeAllCookies(null);
    }

    private void showFragment() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new StoriesFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of idling plus a 25 ms sleep, about five seconds. The last idle runs
        // anything posted during the final sleep before the single assertion.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Signs in as a user does: the login screen opens on request 100, its page sets the session cookies. */
    private void signIn() throws Exception {
        fragment.getView().findViewById(R.id.logininsta).performClick();
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ActivityLoginAuth.class.getName(), started.getComponent().getClassName());
        ActivityController<ActivityLoginAuth> login = Robolectric.buildActivity(ActivityLoginAuth.class, started).setup();
        WebView webView = login.get().webView;
        // The login screen must load LOGIN_URL on setup, and the same URL is fetched directly
        // below.
        assertEquals(ActivityLoginAuth.LOGIN_URL, shadowOf(webView).getLastLoadedUrl());
        // The WebView's own network fetch: its cookie jar takes the page's Set-Cookie headers.
        HttpURLConnection page = (HttpURLConnection) new URL(ActivityLoginAuth.LOGIN_URL).openConnection();
        for (java.util.Map.Entry<String, java.util.List<String>> header : page.getHeaderFields().entrySet()) {
            // The status line is listed under a null key; equalsIgnoreCase(null) returns false, so
            // that entry is skipped.
            if ("Set-Cookie".equalsIgnoreCase(header.getKey())) {
                for (String cookie : header.getValue()) {
                    CookieManager.getInstance().setCookie(ActivityLoginAuth.LOGIN_URL, cookie);
                }
            }
        }
        page.disconnect();
        // Robolectric's WebView does not fetch pages, so the client's onPageFinished is invoked by
        // hand. The activity is then expected to finish with RESULT_OK.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, ActivityLoginAuth.LOGIN_URL);
        assertTrue(login.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login.get()).getResultCode());
        // The result is delivered to the fragment directly, with 100 as the request code, matching
        // the code the login screen was opened with.
        fragment.onActivityResult(100, Activity.RESULT_OK, null);
    }

    @Test
    public void signedIn_trayListsFollowedAccounts_andAStoryDownloads() throws Exception {
        showFragment();
        signIn();
        SharePrefs prefs = SharePrefs.getInstance(host);
        assertTrue(prefs.getBoolean("IsInstaLogin"));
        // These values come from the cookies the stub login page set.
        assertEquals("1001", prefs.getString("user_id"));
        assertEquals("stub-session-1001", prefs.getString("session_id"));

        RecyclerView tray = fragment.userListView;
        // The tray must list two followed accounts; position 1 is expected to be Bob Rivers.
        await(() -> tray.getAdapter() != null && tray.getAdapter().getItemCount() == 2);
        tray.measure(0, 0);
        // A layout pass is needed before findViewByPosition can return rows.
        tray.layout(0, 0, 1000, 1000);
        View bobRow = tray.getLayoutManager().findViewByPosition(1);
        assertEquals("Bob Rivers", ((android.widget.TextView) bobRow.findViewById(R.id.user_name)).getText().toString());

        bobRow.performClick();
        RecyclerView stories = fragment.storiesView;
        // Bob has one story, and its visible iv_play marks it as a video.
        await(() -> stories.getAdapter() != null && stories.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, stories.getVisibility());
        stories.measure(0, 0);
        stories.layout(0, 0, 1000, 1000);
        View story = stories.getLayoutManager().findViewByPosition(0);
        assertEquals(View.VISIBLE, story.findViewById(R.id.iv_play).getVisibility());

        story.findViewById(R.id.tv_download).performClick();
        // The saved name story_3002.mp4 differs from the stub's file name story_bob_2.mp4, so the
        // check compares content, not names.
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/Instore/All Video Downloader/story_3002.mp4");
        await(saved::exists);
        assertArrayEquals(StubServer.data("instagram/media/story_bob_2.mp4"), Files.readAllBytes(saved.toPath()));
        assertEquals(View.VISIBLE, story.findViewById(R.id.ll_download_show).getVisibility());
    }

    @Test
    public void signOut_clearsTheSession_andTheTrayAnswersLoginRequired() throws Exception {
        showFragment();
        signIn();
        // The signed-in tray arrives first, so that it cannot show the list again after signing out.
        await(() -> fragment.userListView.getAdapter() != null && fragment.userListView.getAdapter().getItemCount() == 2);
        fragment.getView().findViewById(R.id.RLLoginInstagram).performClick();
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SharePrefs prefs = SharePrefs.getInstance(host);
        assertFalse(prefs.getBoolean("IsInstaLogin"));
        // An empty string is what SharePrefs returns both for a removed key and for one set to "",
        // so either way of clearing passes.
        assertEquals("", prefs.getString("session_id"));
        assertEquals(View.VISIBLE, fragment.getView().findViewById(R.id.logininsta).getVisibility());

        // Without the session the tray request is refused and the spinner is cleared.
        fragment.loadStories();
        await(() -> fragment.loadingBar.getVisibility() == View.GONE && fragment.userListView.getVisibility() == View.GONE);
    }
}
