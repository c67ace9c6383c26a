/*
 * Seeds folders under Download/Instore and checks that the gallery lists only non-empty ones as
 * albums. It then checks that tapping the All Photos album opens Activity_Creation with the album
 * name, and that confirming a delete there removes both the file and its list entry. file() writes
 * a small file into a named folder. idle() drains the main looper repeatedly with real sleeps
 * between rounds, so background work has time to post its results.
 */
package videodownloader.hdvideodownloader.freevideodownloader.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import videodownloader.hdvideodownloader.freevideodownloader.R;

@RunWith(RobolectricTestRunner.class)
public class Activity_Creation_GalleryTest {

    private static File file(String folder, String name) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Download/Instore/" + folder);
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // The three bytes are not real media; the test only needs the files to exist.
            out.write(new byte[] {1, 2, 3});
        }
        return f;
    }

    private static void idle() throws InterruptedException {
        // There are 20 rounds with 20 ms sleeps each, which gives background threads roughly 400
        // ms to post their work.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void albumsListNonEmptyFolders_andAnAlbumOpensItsFilesWhichCanBeDeleted() throws Exception {
        file("All Video Downloader", "clip.mp4");
        File photo = file("All Photos", "pic.jpg");
        // This folder is left empty; the count of 2 below requires it to be left out.
        new File(Environment.getExternalStorageDirectory(), "Download/Instore/Empty").mkdirs();

        Activity_Creation_Gallery gallery = Robolectric.buildActivity(Activity_Creation_Gallery.class).setup().get();
        idle();
        assertEquals(2, gallery.albums.size());

        GridView grid = gallery.findViewById(R.id.grid);
        // The album order is not assumed. Because there are exactly two albums, All Photos is at
        // index 0 or 1, depending on the first title.
        int photos = gallery.albums.get(0).title.equals("All Photos") ? 0 : 1;
        // The click is made with a null view, and the position is also used as the id.
        grid.performItemClick(null, photos, photos);
        Intent opened = shadowOf(gallery).getNextStartedActivity();
        assertEquals("All Photos", opened.getStringExtra("Name"));

        Activity_Creation album = Robolectric.buildActivity(Activity_Creation.class, opened).setup().get();
        assertEquals(1, album.photoPaths.size());
        // getView with a null convertView and parent builds row 0 directly, so no layout is needed
        // before its delete button is clicked.
        album.adapter.getView(0, null, null).findViewById(R.id.imgDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The delete is confirmed, and the idle rounds let it finish before the file and the list
        // are checked.
        idle();
        assertFalse(photo.exists());
        assertEquals(0, album.photoPaths.size());
    }
}
