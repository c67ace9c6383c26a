/*
 * Opens a remote story clip in VideoPlayActivity and waits until it plays. It then downloads the
 * clip and checks the saved bytes against the stub server's copy of the media. Finally it pauses
 * the activity and expects the player back in its normal state. Robolectric decodes no media, so
 * the test registers the clip's duration and fires the surface callback itself. The await helper
 * pumps the main looper until each asynchronous step finishes.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import server.Servers;
import server.StubServer;
import videodownloader.hdvideodownloader.freevideodownloader.R;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {
    /**
     * This must match the player's data source exactly, because addMediaInfo keys the clip's info
     * on this same string.
     */
    private static final String STORY_URL = "https://scontent.cdninstagram.com/v/t51.2885-15/story_bob_2.mp4?_nc_ht=scontent.cdninstagram.com";

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each one starts with freshly installed routes and a running
        // stub server.
        Servers.installAll();
        StubServer.start();
    }

    @Test
    public void remoteStoryVideo_playsAndDownloadsUnderItsStoryName() throws Exception {
        // These static fields are set before the activity is built. The saved file below is
        // expected under the name in mName.
        InstaUtils.mName = "story_3002.mp4";
        InstaUtils.mModuleName = "Insta";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class).putExtra("path", STORY_URL);
        // The media player knows this clip as a 3 s video (Robolectric's MediaPlayer decodes nothing).
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(STORY_URL), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        VideoPlayActivity activity = controller.get();
        JCVideoPlayerStandard player = activity.findViewById(R.id.videoplayer);
        // The "path" extra passes straight through to the player's url.
        assertEquals(STORY_URL, player.url);
        // The display hands the player's TextureView its surface, as a device does once it is drawn.
        JCMediaManager.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 720);
        await(() -> player.currentState == JCVideoPlayer.CURRENT_STATE_PLAYING);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.download).getVisibility());

        activity.findViewById(R.id.download).performClick();
        // The expected location is under the external storage root, in the downloader's folder,
        // named after InstaUtils.mName.
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/Instore/All Video Downloader/story_3002.mp4");
        // The test waits for the completion toast, not just for the file, so the bytes are read
        // only after the download says it is done.
        await(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(StubServer.data("instagram/media/story_bob_2.mp4"), Files.readAllBytes(saved.toPath()));

        // Leaving the screen releases the player.
        controller.pause();
        // Pausing the activity returns the player to CURRENT_STATE_NORMAL.
        assertEquals(JCVideoPlayer.CURRENT_STATE_NORMAL, player.currentState);
    }

    /**
     * Checks the condition up to 200 times, running pending main-looper work and sleeping 25 ms
     * each time, which is about 5 s at most. A final idle and assertTrue make a condition that
     * never holds fail the test instead of passing silently.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }
}
