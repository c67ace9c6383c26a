/*
 * Covers the Instagram profile-picture flow against a local StubServer: searching, the results
 * list, the medium-quality screen, the HD view with saving, search history, and saved pictures.
 * Each test starts signed out, with a fresh database instance and external storage rooted at the
 * parent of the Downloads folder. Robolectric only records an activity start, so the helpers take
 * each recorded intent and build the next screen from it, chaining search, results and result
 * opening. waitFor keeps advancing the main looper until a condition holds, because network and
 * image loads complete on other threads.
 */
package videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.home.listeners.InstagramDownloadFragment;
import server.Servers;
import server.StubServer;
import videodownloader.hdvideodownloader.freevideodownloader.Activity_ImagePagerView;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.database.DatabaseApp;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.models.Model_User;

/**
 * The app's MyApplication is used as the application class for every test here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class InstaDpTest {

    @org.junit.Before
    public void clearFileProviderRoots() throws Exception {
        videodownloader.hdvideodownloader.freevideodownloader.FileProviderRoots.clear();
    }

    @Before
    public void setUp() throws Exception {
        Servers.installAll();
        StubServer.start();
        // Room keeps one instance per process; each test has a fresh application and database file.
        DatabaseApp.instance = null;
        // Clearing cookies leaves every test signed out; the signed-in test sets its own session
        // cookie.
        CookieManager.getInstance().removeAllCookies(null);
        start.StartApp.startProviders();
        // On a device the public Download folder lies inside the external storage root.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
    }

    /**
     * There are at most 300 rounds of 50 ms looper time and 20 ms real sleep, which is about 6 s.
     * The last idle() delivers anything the final round posted before the condition is checked.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            // Picasso hands its finished loads to the main thread in batches, a moment apart.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * This takes the recorded start off the queue and returns null when nothing was started, which
     * the empty-query test relies on.
     */
    static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Types the query on the search screen, presses search and opens the results screen it starts. */
    static ActivityDPLoading search(String query) throws InterruptedException {
        return search(Robolectric.buildActivity(ActivitySearchInstaDP.class).setup().get(), query);
    }

    /**
     * This overload reuses a given search screen, so one opened from the home screen's own intent
     * can be used.
     */
    static ActivityDPLoading search(ActivitySearchInstaDP searchScreen, String query) throws InterruptedException {
        ((EditText) searchScreen.findViewById(R.id.search_et)).setText(query);
        searchScreen.findViewById(R.id.search_button).performClick();
        Intent intent = nextStarted(searchScreen);
        assertEquals(ActivityDPLoading.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityDPLoading.class, intent).setup().get();
    }

    static ActivityMediumQuality openResult(ActivityDPLoading results, int row) throws InterruptedException {
        RecyclerView list = results.findViewById(R.id.recycler_view);
        // Exact 1080×1920 specs and a layout create the row view holders; without them
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent intent = nextStarted(results);
        assertEquals(ActivityMediumQuality.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ActivityMediumQuality.class, intent).setup().get();
    }

    static File photosFolder() {
        // Pictures are saved to Download/<app name>/All Photos.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                RuntimeEnvironment.getApplication().getString(R.string.app_name) + "/All Photos");
    }

    @Test
    public void newUserFindsAProfileByName() throws Exception {
        // As a user starts it: the home screen's "dpdownload" button on the Instagram page.
        ActivityHomeMain home = Robolectric.buildActivity(ActivityHomeMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // If no InstagramDownloadFragment is attached, nothing is clicked, nextStarted returns
        // null, and the next line throws.
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            if (page instanceof InstagramDownloadFragment) {
                page.requireView().findViewById(R.id.dpdownload).performClick();
            }
        }
        Intent open = nextStarted(home);
        assertEquals(ActivitySearchInstaDP.class.getName(), open.getComponent().getClassName());
        ActivityDPLoading results = search(Robolectric.buildActivity(ActivitySearchInstaDP.class, open).setup().get(), "ocean views");
        // A signed-out search for "ocean views" must give exactly one user, and the loading
        // animation must be hidden once results arrive.
        waitFor(() -> results.userList.size() > 0);
        assertEquals(1, results.adapter.getItemCount());
        assertEquals("ocean_views", results.userList.get(0).getUsername());
        assertEquals(View.GONE, results.loadingAnimation.getVisibility());
    }

    @Test
    public void emptyQueryStartsNoSearch() {
        ActivitySearchInstaDP searchScreen = Robolectric.buildActivity(ActivitySearchInstaDP.class).setup().get();
        ((EditText) searchScreen.findViewById(R.id.search_et)).setText("   ");
        searchScreen.findViewById(R.id.search_button).performClick();
        assertNull(nextStarted(searchScreen));
    }

    @Test
    public void signedInSearchListsEveryMatch() throws Exception {
        // A sessionid cookie on instagram.com puts the search in the signed-in state, which must
        // list both matches in this order.
        CookieManager.getInstance().setCookie("https://www.instagram.com", "sessionid=abc123");
        ActivityDPLoading results = search("john");
        waitFor(() -> results.userList.size() == 2);
        assertEquals("john.smith", results.userList.get(0).getUsername());
        assertEquals("johnny_appleseed", results.userList.get(1).getUsername());
    }

    @Test
    public void nameNobodyHasAsksToSignIn() throws Exception {
        ActivityDPLoading results = search("nobody_has_this_name");
        // With no match, a dialog must appear; its positive button must start the login screen
        // with the LogIn flag set.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(results.userList.isEmpty());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = nextStarted(results);
        assertEquals(ActivityLoginAuth.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("LogIn", false));
    }

    @Test
    public void mediumViewAddsTheUserToHistoryAndOpensTheHdView() throws Exception {
        ActivityDPLoading results = search("mountain");
        waitFor(() -> results.userList.size() == 1);
        ActivityMediumQuality medium = openResult(results, 0);
        // The spinner hiding marks the end of the medium-quality load, after which the photo view
        // must hold an image.
        waitFor(() -> medium.findViewById(R.id.spin_kit).getVisibility() == View.GONE);
        assertNotNull(((android.widget.ImageView) medium.findViewById(R.id.photo_view)).getDrawable());
        medium.findViewById(R.id.hd_button).performClick();
        Intent hd = nextStarted(medium);
        assertEquals(ActivityDPImageShow.class.getName(), hd.getComponent().getClassName());
        assertTrue(medium.isFinishing());
        List<Model_User> history = DatabaseApp.getDatabase(medium).userDao().getAll();
        assertEquals(1, history.size());
        assertEquals("mountain.trails", history.get(0).getUsername());
        // The stored user id is a string, not a number.
        assertEquals("1784411002", history.get(0).getUser_id());
    }

    @Test
    public void hdViewSavesTheHdPicture() throws Exception {
        // The write permission is granted up front, so saving does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
        ActivityDPLoading results = search("ocean");
        waitFor(() -> results.userList.size() == 1);
        ActivityMediumQuality medium = openResult(results, 0);
        medium.findViewById(R.id.hd_button).performClick();
        ActivityDPImageShow hd = Robolectric.buildActivity(ActivityDPImageShow.class, nextStarted(medium)).setup().get();
        // The save button becomes enabled only once the HD profile data has loaded.
        waitFor(() -> hd.saveButton.isEnabled());
        assertTrue(hd.instaUser.getProfile_pic_url().endsWith("/ocean_views_hd.jpg"));
        hd.saveButton.performClick();
        waitFor(hd::isFinishing);
        File[] saved = photosFolder().listFiles();
        assertEquals(1, saved.length);
        // The saved file name starts with the username followed by "_I_", and its bytes must equal
        // the stub picture exactly.
        assertTrue(saved[0].getName().startsWith("ocean_views_I_"));
        assertArrayEquals(StubServer.data("instagram-dp/pictures/ocean_views_hd.jpg"), Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void hdViewOfAnUnknownProfileAsksToSignIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDPImageShow.class)
                .putExtra("user", "{\"pk\":42,\"username\":\"gone\",\"profile_pic_url\":\"\"}");
        ActivityDPImageShow hd = Robolectric.buildActivity(ActivityDPImageShow.class, intent).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(hd.saveButton.isEnabled());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(hd.isFinishing());
    }

    @Test
    public void historyListsSearchesNewestFirstReopensAndClears() throws Exception {
        // Each pass opens the HD view, which, as the medium-view test shows, adds the user to
        // history; mountain is added second.
        for (String name : new String[] {"ocean", "mountain"}) {
            ActivityDPLoading results = search(name);
            waitFor(() -> results.userList.size() == 1);
            openResult(results, 0).findViewById(R.id.hd_button).performClick();
        }
        ActivitySearchInstaDP searchScreen = Robolectric.buildActivity(ActivitySearchInstaDP.class).setup().get();
        searchScreen.findViewById(R.id.history).performClick();
        ActivityDpHistory history = Robolectric.buildActivity(ActivityDpHistory.class, nextStarted(searchScreen)).setup().get();
        assertEquals(2, history.adapter.getItemCount());
        // The history is listed newest first, so mountain.trails comes before ocean_views.
        assertEquals("mountain.trails", history.users.get(0).getUsername());
        assertEquals("ocean_views", history.users.get(1).getUsername());

        RecyclerView list = history.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Row 1 is ocean_views, and its reopen intent must carry that user's pk in the JSON extra.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent reopen = nextStarted(history);
        assertEquals(ActivityDPImageShow.class.getName(), reopen.getComponent().getClassName());
        assertTrue(reopen.getStringExtra("user").contains("\"pk\":1784411001"));

        history.findViewById(R.id.clear).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, history.adapter.getItemCount());
        assertTrue(DatabaseApp.getDatabase(history).userDao().getAll().isEmpty());
    }

    @Test
    public void savedPicturesOpenShareAndDelete() throws Exception {
        File folder = photosFolder();
        folder.mkdirs();
        File older = new File(folder, "ocean_views_I_2024_Jan_01_01_00_00.jpg");
        File newer = new File(folder, "mountain.trails_I_2024_Jan_02_01_00_00.jpg");
        Files.write(older.toPath(), StubServer.data("instagram-dp/pictures/ocean_views_hd.jpg"));
        Files.write(newer.toPath(), StubServer.data("instagram-dp/pictures/mountain.trails_hd.jpg"));
        // The modification times are set 1,000,000 ms and 2,000,000 ms, so the newer file must
        // come first in imagePaths.
        older.setLastModified(1_000_000L);
        newer.setLastModified(2_000_000L);

        ActivitySearchInstaDP searchScreen = Robolectric.buildActivity(ActivitySearchInstaDP.class).setup().get();
        searchScreen.findViewById(R.id.download).performClick();
        ActivityDPDownload saved = Robolectric.buildActivity(ActivityDPDownload.class, nextStarted(searchScreen)).setup().get();
        assertEquals(2, saved.adapter.getItemCount());
        assertEquals(newer.getAbsolutePath(), saved.imagePaths.get(0));

        RecyclerView list = saved.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Row 1 holds the older file, so the pager must open at position 1 with the full path
        // list.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        row.findViewById(R.id.image).performClick();
        Intent pager = nextStarted(saved);
        assertEquals(Activity_ImagePagerView.class.getName(), pager.getComponent().getClassName());
        assertEquals(1, pager.getIntExtra("pos", -1));
        assertEquals(saved.imagePaths, pager.getStringArrayListExtra("arraylist"));

        row.findViewById(R.id.shareID).performClick();
        Intent chooser = nextStarted(saved);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));

        row.findViewById(R.id.deleteID).performClick();
        // The delete confirmation is the framework AlertDialog, not the appcompat one used
        // elsewhere, so the cast differs.
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the file in the deleted row is removed, leaving one item and the newer file.
        assertFalse(older.exists());
        assertEquals(1, saved.adapter.getItemCount());
        assertTrue(newer.exists());
    }
}
