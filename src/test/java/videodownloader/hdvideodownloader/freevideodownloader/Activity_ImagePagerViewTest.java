/*
 * Tests Activity_ImagePagerView, which reads a list of file paths from the "arraylist" extra and a
 * start index from "pos". Each test writes small files under the external storage Download folder
 * and builds the activity with their paths. The first test checks the name and counter texts, the
 * share intent and that a page click starts VideoPlayActivity. The second checks that a photo in a
 * folder with "mp4" in its name gets no play button and starts nothing. FileProvider roots are
 * cleared before each test.
 */
package videodownloader.hdvideodownloader.freevideodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import videodownloader.hdvideodownloader.freevideodownloader.login.VideoPlayActivity;

@RunWith(RobolectricTestRunner.class)
public class Activity_ImagePagerViewTest {

    /**
     * FileProvider caches its roots in a static map across tests, while each Robolectric test gets
     * its own storage folders; clearing the map makes content URIs resolve against the current
     * test's folder.
     */
    @org.junit.Before
    public void clearFileProviderRoots() throws Exception {
        videodownloader.hdvideodownloader.freevideodownloader.FileProviderRoots.clear();
    }
    /**
     * Creates Download/name under external storage, making the parent folders, including a nested
     * one such as "mp4 clips" for "mp4 clips/photo.jpg". It writes three bytes so the file is not
     * empty and returns the path passed to the activity.
     */
    static String file(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Download/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file.getPath();
    }

    @Test
    public void swipedToAVideoItSharesThatFileAndPlaysIt() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file("photo.jpg"));
        paths.add(file("clip.mp4"));
        Intent intent = new Intent().putStringArrayListExtra("arraylist", paths).putExtra("pos", 0);
        Activity_ImagePagerView activity = Robolectric.buildActivity(Activity_ImagePagerView.class, intent).setup().get();
        assertEquals("photo.jpg", activity.nameText.getText().toString());

        // Passing false switches pages at once, with no smooth scroll; the idle then runs the
        // callbacks that update the name and counter texts.
        activity.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("clip.mp4", activity.nameText.getText().toString());
        // The counter is the 1-based page number over the list size, here page 2 of 2.
        assertEquals("2 / 2", activity.totalText.getText().toString());

        activity.findViewById(R.id.share).performClick();
        // The started intent carries the real send intent in EXTRA_INTENT, as a chooser does, so
        // the type and stream are read from that inner intent.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // An authority of the package name plus ".provider" means the file is shared through the
        // app's FileProvider as a content URI, not as a raw path.
        assertEquals(activity.getPackageName() + ".provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/Download/clip.mp4"));

        // Clicking rrmain on the pager's second child view starts the player and passes the
        // original file path in the "path" extra.
        activity.viewPager.getChildAt(1).findViewById(R.id.rrmain).performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(paths.get(1), play.getStringExtra("path"));
    }

    /**
     * The path contains "mp4" only in a folder name and ends in .jpg, so the play button must be
     * gone and a click must start no activity; the video check has to look at more than whether
     * "mp4" appears anywhere in the path.
     */
    @Test
    public void aPhotoInAFolderNamedMp4IsNotPlayed() throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        paths.add(file("mp4 clips/photo.jpg"));
        paths.add(file("clip.mp4"));
        Intent intent = new Intent().putStringArrayListExtra("arraylist", paths).putExtra("pos", 0);
        Activity_ImagePagerView activity = Robolectric.buildActivity(Activity_ImagePagerView.class, intent).setup().get();
        View page = activity.viewPager.getChildAt(0);
        assertEquals(View.GONE, page.findViewById(R.id.playbtn).getVisibility());
        page.findViewById(R.id.rrmain).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
