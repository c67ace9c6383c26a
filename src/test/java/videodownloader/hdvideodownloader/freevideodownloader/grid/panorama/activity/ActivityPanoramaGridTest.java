package videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.grid.common.utils.ContentUriProvider;
import videodownloader.hdvideodownloader.freevideodownloader.grid.new_grid.activity.ActivityGridTest;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityPanoramaGridTest {

    @org.junit.Before
    public void clearFileProviderRoots() throws Exception {
        new ActivityGridTest().clearFileProviderRoots();
    }

    @Test
    public void threeToOnePanoramaGivesThreeSquaresSavedUnderPanorama() throws Exception {
        File image = ActivityGridTest.writeImage("pano.png", 3000, 1000, 3, 1);
        MyApplication.isAdShown = false;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityPanoramaGrid.class).putExtra("imageUri", image.getPath());
        ActivityPanoramaGrid activity = Robolectric.buildActivity(ActivityPanoramaGrid.class, intent).setup().get();
        ActivityGridTest.settle(activity.cropImageView);
        activity.findViewById(R.id.save).performClick();
        ActivityGridTest.settle(activity.cropImageView);

        assertEquals(3, ContentUriProvider.sliceUris.size());
        for (int i = 0; i < 3; i++) {
            Bitmap square = ActivityGridTest.decode(ContentUriProvider.sliceUris.get(i));
            assertEquals(1000, square.getWidth());
            assertEquals(1000, square.getHeight());
            ActivityGridTest.assertColor(ActivityGridTest.cellColor(i, 0), square.getPixel(500, 500));
        }
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        ActivityResultPanorama result = Robolectric.buildActivity(ActivityResultPanorama.class, next).setup().get();
        result.new SaveImagesTask(result).execute().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(result.savedToGallery);
        File[] folders = new File(Environment.getExternalStorageDirectory(), "Android/media/" + result.getPackageName() + "/Panorama").listFiles();
        assertEquals(3, folders[0].listFiles().length);

        // Once saved, the button turns to Instagram, which is not installed here.
        result.saveImageClick(null);
        assertEquals(null, shadowOf(result).getNextStartedActivity());
    }

    @Test
    public void resultScreenWithoutSlicesCloses() {
        ContentUriProvider.sliceUris = null;
        ActivityResultPanorama result = Robolectric.buildActivity(ActivityResultPanorama.class).setup().get();
        assertTrue(result.isFinishing());
    }
}
