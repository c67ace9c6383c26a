/*
 * Drives the Facebook downloader end to end under Robolectric. setUp installs the stub servers,
 * opens the pager activity by clicking the More page's Facebook button, and takes the pager's
 * first page as the download fragment. Each test types a link and presses the download button. It
 * then polls the main looper until the fragment's dialogs, result card or file path change, and
 * inspects the files under the public download folder and the second page's list.
 */
package app.download.listeners;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import androidx.appcompat.app.AppCompatActivity;
import app.home.listeners.MoreFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Servers;
import server.StubServer;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_Facebook_Pager;

@RunWith(RobolectricTestRunner.class)
public class FacebookDownloadTest {
    private Activity_Facebook_Pager activity;
    private FacebookDownloadFragment fragment;
    private File folder;

    @Before
    public void setUp() throws Exception {
        Servers.installAll();
        StubServer.start();
        // The folder every assertion reads from. It is built from the external storage root, so it
        // follows whatever root Robolectric provides.
        folder = new File(Environment.getExternalStorageDirectory(), "Download/Instore/All Video Downloader");
        // Started as a user starts it: the Facebook button of the More Tools page
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MoreFragment more = new MoreFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, more).commitNow();
        more.getView().findViewById(R.id.facebook).performClick();
        // The pager is built from the very intent the button sent, so any extras the button adds
        // reach the activity as they would on a device.
        activity = Robolectric.buildActivity(Activity_Facebook_Pager.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Page 0 of the adapter is expected to be the download fragment; the cast fails if the
        // page order changes.
        fragment = (FacebookDownloadFragment) ((Activity_Facebook_Pager.FacebookPagerAdapter) activity.viewPager.getAdapter()).getItem(0);
    }

    /**
     * Polls up to 200 times with a 50 ms sleep, about ten seconds. It idles the main looper after
     * each sleep so that results posted from background threads run. On a timeout the message
     * carries the latest toast text as a hint.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }

    private void submit(String url) {
        // The click handler reads the field, so the text is set before the click.
        fragment.urlInput.setText(url);
        fragment.getView().findViewById(R.id.login_btn1).performClick();
    }

    @Test
    public void videoAndPhotoLinksLandInTheFolderAndTheDownloadTabListsThem() throws Exception {
        submit("https://www.facebook.com/watch/?v=1001");
        waitFor(() -> fragment.videoOptionsDialog != null && fragment.videoOptionsDialog.isShowing());
        // Choosing the cl_sd entry of the options dialog is what leads to clip.mp4 being written.
        fragment.videoOptionsDialog.findViewById(R.id.cl_sd).performClick();
        File video = new File(folder, "clip.mp4");
        waitFor(() -> fragment.dialogCard.getVisibility() == View.VISIBLE);
        assertArrayEquals(StubServer.data("social/clip.mp4"), Files.readAllBytes(video.toPath()));
        assertEquals(video.getAbsolutePath(), fragment.downloadedFilePath);

        // the same video again is already there
        fragment.lastRequestedUrl = "";
        submit("https://www.facebook.com/watch/?v=1001");
        waitFor(() -> "Already Downloaded".equals(ShadowToast.getTextOfLatestToast()));

        submit("https://www.facebook.com/photo/?fbid=2002");
        File photo = new File(folder, "photo1.jpg");
        // Waits on both the file and the recorded path, because either could be ready before the
        // other.
        waitFor(() -> photo.exists() && fragment.downloadedFilePath.endsWith("photo1.jpg"));
        assertArrayEquals(StubServer.data("social/photo1.jpg"), Files.readAllBytes(photo.toPath()));
        // Moving the clip's modification time back to 1000 ms after the epoch makes it older than
        // the photo. The newest-first list below must therefore put photo1.jpg at index 0.
        video.setLastModified(1000);

        // the card opens the photo in its viewer
        fragment.dialogCard.performClick();
        assertEquals("videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_ViewDownloadedImage",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Download tab: newest first; delete asks, then removes the file
        activity.findViewById(R.id.download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadedFragment downloaded = (DownloadedFragment) ((Activity_Facebook_Pager.FacebookPagerAdapter) activity.viewPager.getAdapter()).getItem(1);
        // Rescans the folder on demand, so the list holds exactly the clip and the photo written
        // above.
        downloaded.loadFiles();
        assertEquals(2, downloaded.files.size());
        assertTrue(downloaded.files.get(0).endsWith("photo1.jpg"));
        RecyclerView list = downloaded.recyclerView;
        list.measure(0, 0);
        // Without a measure and layout pass the RecyclerView has no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work posted by the confirm button before the file and list are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(photo.exists());
        assertEquals(1, downloaded.files.size());
    }

    @Test
    public void downloadTabShowsNothingSavedOnceTheFolderIsGone() throws Exception {
        File video = new File(folder, "clip.mp4");
        folder.mkdirs();
        Files.write(video.toPath(), new byte[]{1});
        activity.findViewById(R.id.download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadedFragment downloaded = (DownloadedFragment) ((Activity_Facebook_Pager.FacebookPagerAdapter) activity.viewPager.getAdapter()).getItem(1);
        downloaded.loadFiles();
        assertEquals(View.GONE, downloaded.emptyView.getVisibility());
        video.delete();
        folder.delete();
        downloaded.loadFiles();
        assertEquals(0, downloaded.files.size());
        assertEquals(View.VISIBLE, downloaded.emptyView.getVisibility());
    }

    @Test
    public void foreignLinkIsRefusedAndAPageWithoutMediaGetsTheNoMediaDialog() throws Exception {
        submit("https://www.example.com/watch/?v=1001");
        // The refusal happens during the click itself, so no waiting is needed before reading the
        // toast.
        assertEquals(activity.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());

        submit("https://www.facebook.com/story.php?story_fbid=3003");
        waitFor(() -> fragment.noImageDialog != null && fragment.noImageDialog.isShowing());
        Dialog dialog = fragment.noImageDialog;
        dialog.findViewById(R.id.txtok).performClick();
        assertFalse(dialog.isShowing());
        // Holds when the folder is absent or empty, so neither the refused link nor the no-media
        // page may leave a file behind.
        assertFalse(folder.exists() && folder.list().length > 0);
    }
}
