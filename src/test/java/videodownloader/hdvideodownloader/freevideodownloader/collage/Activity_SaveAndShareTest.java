/*
 * Checks the screen shown after a collage is saved, using a small JPEG placed in the
 * Download/Instore/All Photos folder. The screen is started with that file's path as the "path"
 * extra. The preview button must open a popup that closes when its image is tapped. Share must
 * start a chooser around an ACTION_SEND intent with a content URI. Home must start the home
 * activity and finish this screen.
 */
package videodownloader.hdvideodownloader.freevideodownloader.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.PopupWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import videodownloader.hdvideodownloader.freevideodownloader.R;

@RunWith(RobolectricTestRunner.class)
public class Activity_SaveAndShareTest {

    /**
     * This runs before each test.
     */
    @org.junit.Before
    public void clearFileProviderRoots() throws Exception {
        videodownloader.hdvideodownloader.freevideodownloader.FileProviderRoots.clear();
    }
    @Test
    public void savedCollageIsPreviewedSharedAndLeadsHome() throws Exception {
        // This is the same folder the collage save in the other test writes to.
        File dir = new File(Environment.getExternalStorageDirectory(), "Download/Instore/All Photos");
        dir.mkdirs();
        File file = new File(dir, "Collage_1.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The bitmap is blank; only a decodable JPEG at a real path is needed.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Activity_SaveAndShare activity = Robolectric.buildActivity(Activity_SaveAndShare.class,
                new Intent().putExtra("path", file.getAbsolutePath())).setup().get();

        activity.findViewById(R.id.preview).performClick();
        // The popup is taken from the application shadow as the latest one shown.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.imageView).performClick();
        assertTrue(!popup.isShowing());

        activity.findViewById(R.id.shareLayout).performClick();
        // The share click is recorded as a chooser, and the actual ACTION_SEND intent sits inside
        // it under EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());

        activity.findViewById(R.id.homebtn).performClick();
        // The home activity is compared by its class name string rather than by a class reference.
        assertEquals("videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
