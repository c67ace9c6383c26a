/*
 * Drives the profile-picture frame feature through Robolectric against stub HTTP servers. The
 * category screen loads its tabs and frame grids, and a tapped frame opens the editor. A photo
 * returned by the picker screen is combined with that frame and saved, and the saved file then
 * appears on the creations screen. The servers start once for the class, and FileProviderRoots is
 * cleared before each test. waitFor pumps the main looper while background loads finish, and
 * openCategories waits until both category tabs exist before a test touches them.
 */
package videodownloader.hdvideodownloader.freevideodownloader.dpcreater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import videodownloader.hdvideodownloader.freevideodownloader.FakeMediaStore;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.TestServers;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.creation.Activity_Share;
import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.creation.DPCreaterCreation_Activity;

/**
 * Native graphics mode gives Bitmaps real pixels, which the centre and rim colour checks of the
 * saved picture depend on; MyApplication is installed as the app so its startup runs as on a
 * device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = MyApplication.class)
public class DpCreatorTest {

    @org.junit.Before
    public void clearFileProviderRoots() throws Exception {
        // Runs before each test so provider roots set up by one test do not carry into the next.
        videodownloader.hdvideodownloader.freevideodownloader.FileProviderRoots.clear();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the whole class; the test that reroutes a path puts the normal routes
        // back itself in its finally block.
        TestServers.start();
    }

    /**
     * Polls up to 400 times, each pass running posted main-thread callbacks and then sleeping 25
     * ms, so a condition gets roughly ten seconds before the final assertion fails with "timed
     * out".
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is tested before each pass, so one that already holds costs no idle or
        // sleep.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Re-evaluated here so that a condition turning true on the last pass still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * setup() runs create, start and resume; the tabs are filled only after the category list
     * arrives from the stub server, hence the wait for exactly two tabs.
     */
    static ScrollableTabsActivity openCategories() throws InterruptedException {
        ScrollableTabsActivity tabs = Robolectric.buildActivity(ScrollableTabsActivity.class).setup().get();
        waitFor(() -> tabs.tabLayout.getTabCount() == 2);
        return tabs;
    }

    @Test
    public void categoriesShowOneTabEachWithItsFrames() throws Exception {
        ScrollableTabsActivity tabs = openCategories();
        // Tab order and titles follow the order of the categories in the server's list.
        assertEquals("Love", tabs.tabLayout.getTabAt(0).getText().toString());
        assertEquals("Nature", tabs.tabLayout.getTabAt(1).getText().toString());
        tabs.tabLayout.getTabAt(1).select();
        // Idling lets the tab selection reach the ViewPager before its current item is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = tabs.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        // The pager keeps both pages as children, so child 1 is the Nature page with its own frame
        // grid.
        RecyclerView grid = pager.getChildAt(1).findViewById(R.id.Frame_Grid);
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void framedPhotoSavesWithPhotoInTheCentreAndFrameOnTheRim() throws Exception {
        ScrollableTabsActivity tabs = openCategories();
        // findViewById returns the first Frame_Grid in the tree, which belongs to the Love page
        // shown at start.
        RecyclerView grid = tabs.findViewById(R.id.Frame_Grid);
        waitFor(() -> grid.getChildCount() == 2);
        // Tapping the first frame starts the editor and carries the frame's full URL in the "link"
        // extra.
        grid.getChildAt(0).performClick();
        Intent open = shadowOf(tabs).getNextStartedActivity();
        assertEquals("http://app-server.example/frames/love_red.png", open.getStringExtra("link"));

        DPCreaterMainActivity editor = Robolectric.buildActivity(DPCreaterMainActivity.class, open).setup().get();
        // ringImage is a static field of the editor, filled once the frame image has downloaded.
        waitFor(() -> DPCreaterMainActivity.ringImage.getDrawable() != null);
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blue.png");
        // A solid blue 64 x 64 photo lets the centre pixel be told apart from the red frame rim.
        Bitmap blue = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor.findViewById(R.id.img_gallery).performClick();
        // The gallery button starts the picker for a result, and its intent is kept so the result
        // can be answered below.
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The same start also sits in the plain started-activity queue; draining it here lets the
        // peek after Save see only the share screen.
        shadowOf(editor).getNextStartedActivity();
        assertEquals(ActivitySelectionPhoto.class.getName(), pick.getComponent().getClassName());
        // The picker's answer is the photo's file path in "imgUrl", as the real picker returns it.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("imgUrl", photo.getPath()));
        // maskImage gets a drawable only after the chosen photo has been decoded and placed.
        waitFor(() -> editor.maskImage.getDrawable() != null);

        editor.findViewById(R.id.btnSave).performClick();
        // Saving composes and writes the picture off the main thread, so the test waits for the
        // share screen to be started.
        waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Activity_Share.class.getName(), share.getComponent().getClassName());
        // The share intent's data Uri carries the saved file's path.
        File saved = new File(share.getData().getPath());
        assertTrue(saved.getParentFile().getPath().endsWith("/All Photos"));
        byte[] bytes = java.nio.file.Files.readAllBytes(saved.toPath());
        Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        int centre = result.getPixel(result.getWidth() / 2, result.getHeight() / 2);
        // The rim is sampled 3% down from the top in the middle column; for a 1000 px tall result
        // that is row 30, inside the frame's border, while the centre falls on the photo.
        int rim = result.getPixel(result.getWidth() / 2, (int) (result.getHeight() * 0.03));
        // The loose thresholds absorb blending and compression, so they test which layer shows
        // rather than an exact colour.
        assertTrue("centre is the photo", Color.blue(centre) > 200 && Color.red(centre) < 60);
        assertTrue("rim is the frame", Color.red(rim) > 180 && Color.blue(rim) < 100);

        // A fresh creations screen must list exactly one saved picture, the one just written.
        DPCreaterCreation_Activity creations = Robolectric.buildActivity(DPCreaterCreation_Activity.class).setup().get();
        RecyclerView list = creations.findViewById(R.id.recyclerView_creation);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(saved.getPath(), creations.creations.get(0));
    }

    /**
     * Seeds the fake media store with one real photo and one row whose file does not exist, then
     * checks that the picker lists only the real one and returns it.
     */
    @Test
    public void photoPickerListsTheAlbumsAndReturnsTheTappedPhoto() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "green.png");
        Bitmap green = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FakeMediaStore.photos.clear();
        // Each row is path, id and album name, in that order.
        FakeMediaStore.photos.add(new String[] {photo.getPath(), "7", "Camera"});
        FakeMediaStore.photos.add(new String[] {"/missing/file.png", "8", "Gone"});
        // Registers FakeMediaStore under the "media" authority so the picker's queries reach these
        // rows.
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");

        ActivitySelectionPhoto picker = Robolectric.buildActivity(ActivitySelectionPhoto.class).setup().get();
        // One album only: the "Gone" row points to a missing file and is left out.
        assertEquals(1, picker.albumRecycler.getAdapter().getItemCount());
        RecyclerView images = picker.imageRecycler;
        // Waits until the single thumbnail is bound and its image has loaded, so the tap below
        // hits a real item.
        waitFor(() -> images.getChildCount() == 1
                && ((android.widget.ImageView) images.getChildAt(0).findViewById(R.id.img_folders_main)).getDrawable() != null);
        // The tap target is the item's overlay view rather than the thumbnail; it finishes the
        // picker with RESULT_OK and the photo's path.
        images.getChildAt(0).findViewById(R.id.viewclikers).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(photo.getPath(), shadowOf(picker).getResultIntent().getStringExtra("imgUrl"));
    }

    /**
     * An empty store must still give a working picker with an empty album list.
     */
    @Test
    public void photoPickerOpensOnADeviceWithNoPhotos() throws Exception {
        FakeMediaStore.photos.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");

        ActivitySelectionPhoto picker = Robolectric.buildActivity(ActivitySelectionPhoto.class).setup().get();
        assertEquals(0, picker.albumRecycler.getAdapter().getItemCount());
    }

    @Test
    public void proFrameStaysLockedWithoutTheRewardedUnlock() throws Exception {
        // Opened first so the app has fetched its frame list before the editor starts.
        openCategories();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DPCreaterMainActivity.class)
                .putExtra("link", "http://app-server.example/frames/love_pink.png").putExtra("isPro", true);
        DPCreaterMainActivity editor = Robolectric.buildActivity(DPCreaterMainActivity.class, open).setup().get();
        assertEquals(android.view.View.VISIBLE, DPCreaterMainActivity.rewardedLayout.getVisibility());
        // Marks a photo as chosen in the editor's preferences, leaving the pro lock as the only
        // thing in the way of saving.
        DPCreaterMainActivity.prefs.edit().putBoolean("PhotoSelected", true).commit();
        editor.findViewById(R.id.btnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing is started and a toast asks to watch an ad instead.
        assertEquals(null, shadowOf(editor).peekNextStartedActivity());
        assertEquals("Watch ad to unlock.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }


    @Test
    public void aRefusedListHidesTheLoader() throws Exception {
        // The category list request gets a 500 with an empty body, so the screen sees a refused
        // list.
        server.StubServer.route("app-server.example", "/api/get-creater", exchange -> server.StubServer.send(exchange, 500, "text/plain", new byte[0]));
        try {
            ScrollableTabsActivity tabs = Robolectric.buildActivity(ScrollableTabsActivity.class).setup().get();
            // The loader must be hidden even though no tabs arrive.
            waitFor(() -> tabs.progressView.getVisibility() == android.view.View.GONE);
        } finally {
            // Reinstalls the normal stub routes so later tests in the run see the usual category
            // list.
            server.DpCaptionsServer.install();
        }
    }
}
