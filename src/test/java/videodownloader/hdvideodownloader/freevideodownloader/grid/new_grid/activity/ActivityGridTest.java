/*
 * Tests cutting an image into grid tiles. writeImage paints a chequer in which cellColor gives
 * each cell its own colour, so a tile's centre pixel shows which cell it came from. open starts
 * ActivityGrid on a file, and settle drains the crop view's executor and the main looper. After
 * save, the tile Uris in ContentUriProvider.sliceUris are decoded and checked, and result screens
 * write the tiles under Android/media/<package>/Grids. ActivityPanoramaGridTest reuses these
 * static helpers.
 */
package videodownloader.hdvideodownloader.freevideodownloader.grid.new_grid.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;


import app.grid.cropsize.CropSizeAdapter;
import app.image.BitmapUtils;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.grid.common.utils.ContentUriProvider;
import videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.simplecropview.CropImageView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityGridTest {

    /**
     * Cleared both before and after each test, so provider roots neither leak in from earlier
     * tests nor out to later ones.
     */
    @Before
    @After
    public void clearFileProviderRoots() throws Exception {
        videodownloader.hdvideodownloader.freevideodownloader.FileProviderRoots.clear();
    }

    /** A colour for each cell of a cols x rows chequer. */
    public static int cellColor(int col, int row) {
        // Red rises and blue falls by column, green rises by row; for example column 2, row 1
        // gives rgb(170, 55, 80). Channels stay within 0 to 255 for up to four columns and ten
        // rows.
        return Color.rgb(30 + 70 * col, 30 + 25 * row, 200 - 60 * col);
    }

    /**
     * Paints a cols x rows chequer over a width x height bitmap and writes it as a lossless PNG
     * into the app's files directory under the given name.
     */
    public static File writeImage(String name, int width, int height, int cols, int rows) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                paint.setColor(cellColor(col, row));
                // Cell edges use integer division, so for width 1000 and 3 columns the edges are
                // 0, 333, 666 and 1000, and the cells cover every pixel with no gap or overlap.
                canvas.drawRect(width * col / cols, height * row / rows, width * (col + 1) / cols, height * (row + 1) / rows, paint);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** Lets the crop view's executor and then the main thread finish their work. */
    public static void settle(CropImageView view) throws Exception {
        for (int i = 0; i < 3; i++) {
            // Waits on an empty task queued behind earlier crop work, then runs what that work
            // posted to the main thread; three rounds cover work that hops back and forth between
            // the two.
            view.executor.submit(() -> { }).get();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static Bitmap decode(Uri uri) throws Exception {
        // Reads through the content resolver, so the content Uris the slicer hands out decode just
        // like a file would.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    public static void assertColor(int expected, int actual) {
        // Each channel may differ by up to 9, which absorbs rounding from scaling and encoding;
        // for example expected (30, 30, 200) accepts (35, 28, 195).
        assertTrue(Math.abs(Color.red(expected) - Color.red(actual)) < 10
                && Math.abs(Color.green(expected) - Color.green(actual)) < 10
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 10);
    }

    public static ActivityGrid open(File image) throws Exception {
        // Reset before each screen is built, so every test starts from the same app-wide ad state.
        MyApplication.isAdShown = false;
        // The image is passed as a plain file path, not a Uri string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityGrid.class).putExtra("imageUri", image.getPath());
        ActivityGrid activity = Robolectric.buildActivity(ActivityGrid.class, intent).setup().get();
        settle(activity.cropImageView);
        return activity;
    }

    @Test
    public void threeByThreeSplitGivesNineTilesInRowOrderAndSavesThem() throws Exception {
        ActivityGrid activity = open(writeImage("square.png", 1080, 1080, 3, 3));
        // The view is drawn into a bitmap before saving, so what the user saw can be compared with
        // the tiles cut.
        Bitmap shown = Bitmap.createBitmap(activity.cropImageView.getWidth(), activity.cropImageView.getHeight(), Bitmap.Config.ARGB_8888);
        activity.cropImageView.draw(new Canvas(shown));
        // The frame's rectangle in view coordinates; the corner samples below sit 6 px inside it
        // to stay clear of its border.
        RectF frame = activity.cropImageView.frameOnView();
        activity.findViewById(R.id.save).performClick();
        settle(activity.cropImageView);

        assertEquals(9, ContentUriProvider.sliceUris.size());
        for (int i = 0; i < 9; i++) {
            Bitmap tile = decode(ContentUriProvider.sliceUris.get(i));
            // A 1080 px square split 3 x 3 gives 360 px tiles, so (180, 180) is each tile's
            // centre.
            assertEquals(360, tile.getWidth());
            assertEquals(360, tile.getHeight());
            // Tiles come in row order: tile i is column i % 3 and row i / 3, so tile 5 shows cell
            // (2, 1).
            assertColor(cellColor(i % 3, i / 3), tile.getPixel(180, 180));
        }
        // The view shows under the frame's corners the pixels that the first and last tiles cut.
        assertColor(decode(ContentUriProvider.sliceUris.get(0)).getPixel(0, 0), shown.getPixel((int) frame.left + 6, (int) frame.top + 6));
        assertColor(decode(ContentUriProvider.sliceUris.get(8)).getPixel(359, 359), shown.getPixel((int) frame.right - 6, (int) frame.bottom - 6));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityResultGrid.class.getName(), next.getComponent().getClassName());

        ActivityResultGrid result = Robolectric.buildActivity(ActivityResultGrid.class, next).setup().get();
        // Runs the result screen's save task and waits for it, then idles so its completion work
        // on the main thread runs too.
        result.new SaveImagesTask(result).execute().get();
        shadowOf(Looper.getMainLooper()).idle();
        File grids = new File(Environment.getExternalStorageDirectory(), "Android/media/" + result.getPackageName() + "/Grids");
        // Each save makes a folder whose name starts with the layout, here grid(3X3)-, holding one
        // file per tile.
        File[] folders = grids.listFiles((dir, name) -> name.startsWith("grid(3X3)-"));
        assertEquals(9, folders[0].listFiles().length);
    }

    @Test
    public void aTileSavedAsJpegGetsTheJpegExtension() {
        // The capture time in milliseconds, one day after the epoch; the folder and file names are
        // derived from it.
        long taken = 86400000L;
        BitmapUtils.saveBitmapToGallery(RuntimeEnvironment.getApplication(), Bitmap.CompressFormat.JPEG,
                Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), 0, ActivityResultGrid.DEFAULT_VALUE, taken);
        // Formatted with the default time zone, so the expected stamp matches however the local
        // clock shows that instant.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(taken));
        File grids = new File(Environment.getExternalStorageDirectory(), "Android/media/" + RuntimeEnvironment.getApplication().getPackageName() + "/Grids");
        File[] folders = grids.listFiles((dir, name) -> name.endsWith(stamp));
        // The JPEG format must give the .jpeg extension; the name starts with 0_IMG followed by
        // the stamp.
        assertEquals("0_IMG" + stamp + ".jpeg", folders[0].listFiles()[0].getName());
    }

    @Test
    public void choosingTwoByTwoCutsFourTilesAndTellsTheResultScreen() throws Exception {
        ActivityGrid activity = open(writeImage("wide.png", 1200, 800, 2, 2));
        // Builds the crop-size list's adapter outside the screen and binds a single holder, so its
        // button can be clicked directly.
        CropSizeAdapter adapter = new CropSizeAdapter(activity, true);
        CropSizeAdapter.CropSizeHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        // Binding position 11 and clicking its button chooses the two-column layout that the
        // assertions below check.
        adapter.onBindViewHolder(holder, 11);
        holder.button.performClick();
        activity.findViewById(R.id.save).performClick();
        settle(activity.cropImageView);

        assertEquals(2, ContentUriProvider.columns);
        assertEquals(4, ContentUriProvider.sliceUris.size());
        // The 800 x 800 frame sits in the middle of the 1200 x 800 photo.
        Bitmap first = decode(ContentUriProvider.sliceUris.get(0));
        assertEquals(400, first.getWidth());
        // Cells are 600 x 400 and the frame spans x 200 to 1000, so tile 0 covers x 200 to 600;
        // its pixel (150, 200) is image x 350, inside cell (0, 0).
        assertColor(cellColor(0, 0), first.getPixel(150, 200));
        // Tile 1 covers x 600 to 1000, so its pixel 200 across is image x 800, in cell (1, 0);
        // tile 2 is the same cut one row down.
        assertColor(cellColor(1, 0), decode(ContentUriProvider.sliceUris.get(1)).getPixel(200, 200));
        assertColor(cellColor(0, 1), decode(ContentUriProvider.sliceUris.get(2)).getPixel(200, 200));
    }

    @Test
    public void rotatingRightTurnsTheCut() throws Exception {
        ActivityGrid activity = open(writeImage("turn.png", 600, 600, 2, 2));
        // A 2 x 2 custom ratio over the 600 px square image, so each tile is cut from one of the
        // four cells.
        activity.cropImageView.setCustomRatio(2, 2, 350);
        activity.findViewById(R.id.rotateright).performClick();
        // The rotation is animated, so the clock is advanced by 500 ms before the angle is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(90f, activity.cropImageView.angle, 0.01f);
        activity.findViewById(R.id.save).performClick();
        settle(activity.cropImageView);
        // Turned right, the bottom-left cell comes to the top left.
        assertColor(cellColor(0, 1), decode(ContentUriProvider.sliceUris.get(0)).getPixel(150, 150));
    }
}
