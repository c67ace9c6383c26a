/*
 * Runs the Twitter downloader against stub servers and Robolectric's DownloadManager shadow. Each
 * fetch types a link, presses download and waits for the shadow's request count to reach a given
 * total; the test then reads request URIs by index. complete plays the system's part, copying the
 * URI's bytes to the request's destination and broadcasting ACTION_DOWNLOAD_COMPLETE so the
 * activity shows its result card. Requests accumulate within a test, so counts and ids are
 * cumulative: 1 after the video, 2 after the gif, 4 after the two-photo tweet.
 */
package app.twitter.listeners;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import androidx.appcompat.app.AppCompatActivity;
import app.home.listeners.MoreFragment;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.Servers;
import server.StubServer;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.twitter_module.ui.TwitterMainActivity;

@RunWith(RobolectricTestRunner.class)
public class TwitterDownloadTest {
    private TwitterMainActivity activity;
    private ShadowDownloadManager downloads;

    @Before
    public void setUp() throws Exception {
        Servers.installAll();
        StubServer.start();
        // As on a device, the public Download folder lies under the external storage root.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Started as a user starts it: the Twitter button of the More Tools page
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MoreFragment more = new MoreFragment();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, more).commitNow();
        more.getView().findViewById(R.id.twitter).performClick();
        activity = Robolectric.buildActivity(TwitterMainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // The shadow records every enqueued request; the tests read them back by ids 0, 1, 2, 3 in
        // enqueue order.
        downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 polls with a 50 ms sleep, about ten seconds. On a timeout the latest toast is
        // added to the failure message.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out; last toast: " + ShadowToast.getTextOfLatestToast(), condition.getAsBoolean());
    }

    private void fetch(String link, int requestsAfter) throws InterruptedException {
        activity.urlEditText.setText(link);
        activity.findViewById(R.id.btn_download).performClick();
        // requestsAfter is the running total of requests in the test, not the number this link
        // adds.
        waitFor(() -> downloads.getRequestCount() == requestsAfter);
    }

    /** Android's part: the download service fetches the request's URL into its destination and broadcasts the end. */
    private File complete(long id) throws Exception {
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
        // The destination URI's path is used as a plain file path. Its parent folders are created
        // because the request only names the file.
        File target = new File(request.getDestination().getPath());
        target.getParentFile().mkdirs();
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.write(target.toPath(), in.readAllBytes());
        }
        // The extra carries the download id so the activity can tell which download ended; idling
        // then runs its receiver.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        return target;
    }

    private String url(long id) {
        return shadowOf(downloads.getRequest(id)).getUri().toString();
    }

    @Test
    public void videoGifAndPhotoTweetsAreDownloadedAndTheCardOpensTheResult() throws Exception {
        // The ?s=20 share suffix must not stop the status id from being read.
        fetch("https://twitter.com/someone/status/1500000000000000001?s=20", 1);
        // the first variant is the m3u8 playlist, so the second (mp4) one is taken
        assertEquals("https://video.twimg.com/ext_tw_video/1/pu/vid/64x64/clip.mp4?tag=12", url(0));
        File video = complete(0);
        // The saved name is tweetPosts_ followed by digits, inside the public download folder.
        assertTrue(video.getPath().matches(".*/Download/Instore/All Video Downloader/tweetPosts_\\d+\\.mp4"));
        assertArrayEquals(StubServer.data("social/clip.mp4"), Files.readAllBytes(video.toPath()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dialog).getVisibility());
        assertEquals(video.getName(), ((TextView) activity.findViewById(R.id.txtname)).getText().toString());
        activity.findViewById(R.id.dialog).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_VideoPlay", opened.getComponent().getClassName());
        // Both sides go through getAbsolutePath, so only the location is compared, not how the
        // path is spelled.
        assertEquals(video.getAbsolutePath(), new File(opened.getStringExtra("path")).getAbsolutePath());

        fetch("https://twitter.com/someone/status/1500000000000000002", 2);
        assertEquals("https://video.twimg.com/tweet_video/gif.mp4", url(1));

        // The mobile host is accepted as well. The two photos become requests 2 and 3, and the
        // last toast names post 2.
        fetch("https://mobile.twitter.com/someone/status/1500000000000000003", 4);
        assertEquals("Downloading post 2", ShadowToast.getTextOfLatestToast());
        assertEquals("http://pbs.twimg.com/media/photo1.jpg", url(2));
        assertEquals("http://pbs.twimg.com/media/photo2.jpg", url(3));
        // Only the second photo is completed, so the card refers to it and opens the image viewer.
        File photo = complete(3);
        assertTrue(photo.getName().endsWith(".jpg"));
        assertArrayEquals(StubServer.data("social/photo2.jpg"), Files.readAllBytes(photo.toPath()));
        activity.findViewById(R.id.dialog).performClick();
        assertEquals("videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_ViewDownloadedImage",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void linkWithoutStatusIdIsRefused() throws Exception {
        activity.urlEditText.setText("https://twitter.com/someone");
        activity.findViewById(R.id.btn_download).performClick();
        assertEquals(activity.getString(R.string.no_url), ShadowToast.getTextOfLatestToast());
        // No request is enqueued, so the link is refused before any download starts.
        assertEquals(0, downloads.getRequestCount());
    }


    @Test
    public void aSharedTwoWordTextFillsTheLinkAndAClosedScreenStopsHearingDownloads() {
        // The shared text has a word before the link, and only the link part must reach the input
        // field.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Look https://twitter.com/someone/status/1");
        org.robolectric.android.controller.ActivityController<TwitterMainActivity> shared = Robolectric.buildActivity(TwitterMainActivity.class, share).setup();
        assertEquals("https://twitter.com/someone/status/1", shared.get().urlEditText.getText().toString());
        // After teardown, none of the registered receivers may be the destroyed activity's
        // onDownloadComplete.
        shared.pause().stop().destroy();
        for (org.robolectric.shadows.ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertTrue(wrapper.getBroadcastReceiver() != shared.get().onDownloadComplete);
        }
    }
}
