/*
 * Exercises the Instagram post downloader hosted in a plain activity. Each test submits a link as
 * a user would, then waits with StoriesFragmentTest.await until downloadedFilePath or a toast
 * changes. Saved files are compared byte for byte with the stub server's media. One test covers a
 * single-photo post, a carousel post and the popup card; the other covers a foreign link and an
 * Instagram page that is not a post.
 */
package app.home.listeners;

import static app.home.listeners.StoriesFragmentTest.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import server.Servers;
import server.StubServer;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_VideoPlay;

@RunWith(RobolectricTestRunner.class)
public class InstagramDownloadFragmentTest {
    private AppCompatActivity host;
    private InstagramDownloadFragment fragment;

    @Before
    public void setUp() throws Exception {
        Servers.installAll();
        StubServer.start();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new InstagramDownloadFragment();
        // commitNow attaches the fragment synchronously, so getView is not null when submit runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    /** Types the link into the box and taps the download button, as the user does. */
    private void submit(String link) {
        fragment.urlInput.setText(link);
        fragment.getView().findViewById(R.id.login_btn1).performClick();
    }

    private static void assertSaved(String name) throws Exception {
        // An expected name must match both the file under the download folder and the stub's
        // "instagram/media/" data entry.
        File saved = new File(Environment.getExternalStorageDirectory(), "Download/Instore/All Video Downloader/" + name);
        assertArrayEquals(StubServer.data("instagram/media/" + name), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void photoPost_thenCarouselPost_saveEveryItem_andThePopupOpensTheLast() throws Exception {
        // The utm_source query is kept so that a link copied with a share suffix is covered.
        submit("https://www.instagram.com/p/CSunset001/?utm_source=ig_web_copy_link");
        await(() -> fragment.downloadedFilePath.endsWith("/post_sunset.jpg"));
        assertSaved("post_sunset.jpg");

        // The items[] shape with carousel_media: two photos and a clip.
        submit("https://www.instagram.com/p/CCity00003/");
        // Only the clip, the carousel's last item, is awaited. The two photo checks right after
        // rely on those files already being on disk by then.
        await(() -> fragment.downloadedFilePath.endsWith("/post_city_clip.mp4"));
        assertSaved("post_city_1.jpg");
        assertSaved("post_city_2.jpg");
        assertSaved("post_city_clip.mp4");
        assertEquals(View.VISIBLE, fragment.popupCard.getVisibility());
        // The play icon shows because the last saved item is a video.
        assertEquals(View.VISIBLE, fragment.playIcon.getVisibility());

        fragment.popupCard.performClick();
        Intent viewer = shadowOf(host).getNextStartedActivity();
        assertEquals(Activity_VideoPlay.class.getName(), viewer.getComponent().getClassName());
        // The viewer must receive the same path the fragment recorded, under the "path" extra.
        assertEquals(fragment.downloadedFilePath, viewer.getStringExtra("path"));
    }

    @Test
    public void linkThatIsNoPost_isRefusedWithTheCodesMessage() throws Exception {
        submit("https://www.example.com/p/CSunset001/");
        assertEquals(host.getString(R.string.enter_valid_url), ShadowToast.getTextOfLatestToast());

        // An Instagram page that is not a post answers no post JSON.
        submit("https://www.instagram.com/explore/");
        await(() -> "Login with Instagram".equals(ShadowToast.getTextOfLatestToast()));
        // After this failure the loading animation must be hidden again, not left running.
        assertEquals(View.GONE, fragment.loadingAnimation.getVisibility());
    }
}
