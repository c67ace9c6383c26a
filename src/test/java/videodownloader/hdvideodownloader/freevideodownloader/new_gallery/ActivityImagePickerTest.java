/*
 * Tests the photo picker against a fake media store. The store is backed by three real PNG files
 * written to a temporary folder. Before each activity is built, setUp registers that provider
 * under the MediaStore authority and sets the picker mode. openGrid then pumps the looper and
 * forces layout until all three rows exist. One test picks all three photos and expects the
 * collage to open with their paths in order. The other sets a limit of two and checks that a
 * single pick and a third pick are each refused with a toast.
 */
package videodownloader.hdvideodownloader.freevideodownloader.new_gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageView;

@RunWith(RobolectricTestRunner.class)
public class ActivityImagePickerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * setUp fills this list and Media.query reads it. Its order is the order the files were
     * created, which both tests compare against selectedPhotos and the collage extra.
     */
    public final ArrayList<String> paths = new ArrayList<>();

    /** The device's media store: three photos in two folders. */
    public class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The columns come from the caller's projection. Each row below has five values, and
            // MatrixCursor.addRow throws if the projection has a different number of columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < paths.size(); i++) {
                // Row i = 0 gives id 1, "b1", "Camera", 100. Row i = 2 gives id 3, "b2",
                // "Screenshots", 98. So the first two photos share one folder and the third is in
                // another.
                cursor.addRow(new Object[]{i + 1, paths.get(i), i < 2 ? "b1" : "b2", i < 2 ? "Camera" : "Screenshots", 100 - i});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        for (int i = 0; i < 3; i++) {
            // Each file is a real 40x40 PNG, so anything that decodes the photos gets a valid
            // image.
            File file = folder.newFile("photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getAbsolutePath());
        }
        // Registering under MediaStore.AUTHORITY sends the picker's media queries to Media instead
        // of an empty store.
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Media());
        // This static field is set here so every activity the tests build reads the same value.
        AppUtils.pickerMode = 2;
    }

    /**
     * Repeats up to 200 times, each with a 10 ms sleep, until the adapter reports three items and
     * three child views exist. Each pass measures the grid and lays it out at 1080x1600 so
     * RecyclerView creates child views, which findViewHolderForAdapterPosition needs. The grid is
     * returned even if the loop runs out; the callers' assertions then fail.
     */
    RecyclerView openGrid(ActivityController<ActivityImagePicker> controller) throws Exception {
        ActivityImagePicker picker = controller.get();
        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        for (int i = 0; i < 200 && (grid.getAdapter().getItemCount() < 3 || grid.getChildCount() < 3); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 1600);
        }
        return grid;
    }

    @Test
    public void threeChosenPhotosOpenTheCollage() throws Exception {
        // MAX_COUNT 9 leaves room for all three photos; the camera tile and preview are turned
        // off.
        Intent intent = new Intent().putExtra("MAX_COUNT", 9).putExtra("SHOW_CAMERA", false).putExtra("PREVIEW_ENABLED", false);
        ActivityController<ActivityImagePicker> controller = Robolectric.buildActivity(ActivityImagePicker.class, intent).setup();
        ActivityImagePicker picker = controller.get();
        RecyclerView grid = openGrid(controller);
        assertEquals(3, grid.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            // Tapping in position order is what lets selectedPhotos equal paths in the same order.
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_photo).performClick();
        }
        assertEquals(paths, picker.selectedPhotos);
        assertEquals(3, ((RecyclerView) picker.findViewById(R.id.recyclerselected)).getAdapter().getItemCount());

        picker.findViewById(R.id.select).performClick();
        // Robolectric records the intent without starting the collage, so its component and extras
        // can be checked directly.
        Intent next = shadowOf(picker).getNextStartedActivity();
        assertEquals(ActivityCollageView.class.getName(), next.getComponent().getClassName());
        assertEquals(paths, next.getStringArrayListExtra("arg_picture_path"));
    }

    @Test
    public void onePhotoIsRefusedAndTheLimitHolds() throws Exception {
        Intent intent = new Intent().putExtra("MAX_COUNT", 2).putExtra("SHOW_CAMERA", false);
        ActivityController<ActivityImagePicker> controller = Robolectric.buildActivity(ActivityImagePicker.class, intent).setup();
        ActivityImagePicker picker = controller.get();
        RecyclerView grid = openGrid(controller);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_photo).performClick();
        // With only one photo chosen, confirming shows a toast and starts no activity.
        picker.findViewById(R.id.select).performClick();
        assertEquals("Please select more than one images", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(picker).getNextStartedActivity());

        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_photo).performClick();
        grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_photo).performClick();
        // The third tap would make three picks against a limit of 2, so the selection stays at 2
        // and the latest toast names the limit.
        assertEquals(2, picker.selectedPhotos.size());
        assertEquals("Can't select more than 2 image", ShadowToast.getTextOfLatestToast());
    }
}
