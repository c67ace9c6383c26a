/*
 * Opens a remote Instagram story image in ViewImageActivity and checks that it offers only
 * download, not share or repost. It then downloads the image and checks the saved file byte for
 * byte against the stub server's copy. Before each test, the file provider roots are cleared, the
 * routes are reinstalled and the stub server starts.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import server.Servers;
import server.StubServer;
import videodownloader.hdvideodownloader.freevideodownloader.R;

@RunWith(RobolectricTestRunner.class)
public class ViewImageActivityTest {

    @org.junit.Before
    public void clearFileProviderRoots() throws Exception {
        videodownloader.hdvideodownloader.freevideodownloader.FileProviderRoots.clear();
    }
    private static final String STORY_URL = "https://scontent.cdninstagram.com/v/t51.2885-15/story_alice_1.jpg?_nc_ht=scontent.cdninstagram.com";

    @Before
    public void setUp() throws Exception {
        Servers.installAll();
        StubServer.start();
    }

    /**
     * Waits for the file itself to appear. It polls up to 200 times at 25 ms, running main-looper
     * work each time, then asserts that the file exists.
     */
    private static void await(File file) throws InterruptedException {
        for (int i = 0; i < 200 && !file.exists(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(file.exists());
    }

    @Test
    public void remoteStoryImage_downloadsUnderItsStoryName() throws Exception {
        // The saved name comes from this field, not from the URL. That is why a .jpg source is
        // expected on disk as story_3001.png.
        InstaUtils.mName = "story_3001.png";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewImageActivity.class)
                .putExtra("path", STORY_URL).putExtra("check", "insta");
        ViewImageActivity activity = Robolectric.buildActivity(ViewImageActivity.class, intent).setup().get();
        // A story from Instagram can be saved but not shared or reposted from here.
        assertEquals(View.GONE, activity.findViewById(R.id.shareimg).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.repost).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.download_img).getVisibility());

        activity.findViewById(R.id.download_img).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/Instore/All Video Downloader/story_3001.png");
        await(saved);
        // The bytes must be identical, so the download is expected to write the served data
        // unchanged.
        assertArrayEquals(StubServer.data("instagram/media/story_alice_1.jpg"), Files.readAllBytes(saved.toPath()));
    }
}
