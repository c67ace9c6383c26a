/*
 * Drives the collage screen under Robolectric with native graphics so that real pixels can be
 * checked. openCollage writes three single-colour PNGs to a temporary folder, passes their paths
 * in the start intent, and waits until the puzzle view holds three pieces. The tests then pick the
 * columns layout, add a sticker and save, tap the sticker's corner handles, apply blur and a
 * filter, and recreate the screen while a filter fragment is open. waitFor polls a condition while
 * advancing the main looper, colorAt maps a view-space point into a saved bitmap, and touch feeds
 * single-pointer events through normal dispatch.
 */
package videodownloader.hdvideodownloader.freevideodownloader.collage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.sticker.DrawableSticker;
import videodownloader.hdvideodownloader.freevideodownloader.R;

/**
 * Native graphics mode draws, encodes and decodes bitmaps with real pixel data, which every colour
 * assertion below relies on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivityCollageViewTest {
    /**
     * A fresh temporary directory is created for each test and deleted after it.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * There is one colour per photo; the first test also uses the list to prove that every photo
     * ended up in some cell.
     */
    public static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE};

    /** Opens the collage screen on three photos, one colour each, written to folder. */
    public static ActivityCollageView openCollage(TemporaryFolder folder) throws Exception {
        start.StartApp.startProviders();
        ArrayList<String> paths = new ArrayList<>();
        for (int color : COLORS) {
            // A path is added only after its file is written, so paths.size() numbers the files
            // photo0.png, photo1.png and photo2.png.
            File file = folder.newFile("photo" + paths.size() + ".png");
            Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality argument has no effect and each file decodes to
                // exactly one colour.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getAbsolutePath());
        }
        Intent intent = new Intent().putExtra("arg_picture_path", paths).putExtra("arg_is_camera", false);
        // setup() takes the activity through create, start and resume and makes it visible before
        // it is returned.
        ActivityCollageView activity = Robolectric.buildActivity(ActivityCollageView.class, intent).setup().get();
        // The photos load asynchronously, so the collage is ready only once all three pieces
        // exist.
        waitFor(() -> activity.puzzleView.getPuzzlePieces().size() == 3);
        return activity;
    }

    /**
     * The condition is polled at most 500 times, which is about 5 s of real time. Each round
     * sleeps 10 ms so background threads can run, then advances the main looper 50 ms so posted
     * results are delivered. The final assert fails the test on a timeout.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The saved bitmap and the view differ in size, so view coordinates are scaled by the width
     * ratio. For example, a bitmap 1920 wide and a view 960 wide give a scale of 2, so point (100,
     * 50) reads pixel (200, 100). The y coordinate uses the same ratio.
     */
    static int colorAt(Bitmap bitmap, RectF rect, float viewWidth) {
        float scale = bitmap.getWidth() / viewWidth;
        return bitmap.getPixel((int) (rect.centerX() * scale), (int) (rect.centerY() * scale));
    }

    static void touch(View view, int action, float x, float y) {
        // The down time and the event time are the same and the meta state is 0, giving a plain
        // one-finger event.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    @Test
    public void savedCollageHoldsEachPhotoInItsCellAndTheSticker() throws Exception {
        ActivityCollageView activity = openCollage(folder);
        // columns layout
        activity.findViewById(R.id.tool_layout).performClick();
        // A RecyclerView has no view holders until it is measured and laid out. Laying it out
        // 1000×200 by hand creates them, so that position 1, the columns layout checked below, can
        // be clicked.
        activity.layoutList.measure(0, 0);
        activity.layoutList.layout(0, 0, 1000, 200);
        activity.layoutList.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.imgSaveLayout).performClick();
        assertEquals("columns", activity.puzzleLayout.name);

        // Yellow differs from all three photo colours, so a yellow pixel can only come from the
        // sticker.
        Bitmap stickerBitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        stickerBitmap.eraseColor(Color.YELLOW);
        DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(activity.getResources(), stickerBitmap));
        activity.puzzleView.addSticker(sticker);

        activity.findViewById(R.id.imgSave).performClick();
        // peek leaves the start queued, so the next line can still take it with
        // getNextStartedActivity.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Activity_SaveAndShare.class.getName(), next.getComponent().getClassName());
        File saved = new File(next.getStringExtra("path"));
        assertTrue(saved.getParentFile().getPath().endsWith("Download/Instore/All Photos"));

        Bitmap result = BitmapFactory.decodeFile(saved.getPath());
        // The saved image is 1920 pixels wide whatever the view width is, which is why colorAt
        // rescales.
        assertEquals(1920, result.getWidth());
        float width = activity.puzzleView.getWidth();
        java.util.List<Integer> colors = new ArrayList<>(java.util.Arrays.asList(COLORS[0], COLORS[1], COLORS[2]));
        for (int i = 0; i < 3; i++) {
            // The cell rectangle is in view coordinates, computed for the view's current width and
            // height.
            RectF cell = activity.puzzleView.getPieceRect(i, width, activity.puzzleView.getHeight());
            // top of the cell, away from the sticker in the middle
            RectF top = new RectF(cell.left, cell.top, cell.right, cell.top + cell.height() / 4);
            // the photos fill the cells in the order their loads arrive
            int photo = activity.puzzleView.getPuzzlePieces().get(i).getBitmap().getPixel(5, 5);
            // The 0xFFF0F0F0 mask keeps alpha and drops the low four bits of each channel to
            // absorb small encoding shifts. For example, 0xFFFE0102 and 0xFFF20A0F both mask to
            // 0xFFF00000.
            assertEquals("cell " + i, photo & 0xFFF0F0F0, colorAt(result, top, width) & 0xFFF0F0F0);
            // The cast makes remove() match by value rather than by index. OR-ing in 0xFF000000
            // forces opaque alpha so the value matches a COLORS entry. If a photo appeared twice,
            // the second remove would find nothing.
            colors.remove((Integer) (photo | 0xFF000000));
        }
        assertEquals("each photo in a cell", 0, colors.size());
        // The centre of the sticker's mapped bounds lies in the middle of the collage, below the
        // top quarters sampled above.
        int stickerPixel = colorAt(result, sticker.getMappedBound(), width);
        assertEquals(Color.YELLOW & 0xFFF0F0F0, stickerPixel & 0xFFF0F0F0);
    }

    @Test
    public void aPhotoThatFailsToLoadLeavesTheOthersInTheCollage() throws Exception {
        start.StartApp.startProviders();
        File photo = folder.newFile("photo.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getAbsolutePath());
        // gone.png is never written, so this path always fails to load.
        paths.add(new File(folder.getRoot(), "gone.png").getAbsolutePath());
        Intent intent = new Intent().putExtra("arg_picture_path", paths).putExtra("arg_is_camera", false);
        ActivityCollageView activity = Robolectric.buildActivity(ActivityCollageView.class, intent).setup().get();
        // The only check is that the single readable photo still becomes a piece; waitFor fails
        // the test if it does not.
        waitFor(() -> activity.puzzleView.getPuzzlePieces().size() == 1);
    }

    @Test
    public void stickerHandlesFlipAndDeleteTheSticker() throws Exception {
        ActivityCollageView activity = openCollage(folder);
        // The bitmap is left unerased; only the sticker's geometry matters here.
        Bitmap stickerBitmap = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(activity.getResources(), stickerBitmap));
        activity.puzzleView.addSticker(sticker);
        // The comments below rely on indices 0 and 1 holding the top-left x and y, and indices 2
        // and 3 the top-right.
        float[] corners = sticker.getMappedCorners();
        // flip handle: top right
        touch(activity.puzzleView, MotionEvent.ACTION_DOWN, corners[2], corners[3]);
        touch(activity.puzzleView, MotionEvent.ACTION_UP, corners[2], corners[3]);
        assertTrue(sticker.flipped);
        float[] flipped = sticker.getMappedCorners();
        // After the flip, the x reported at index 2 must sit where index 0 was, within half a
        // pixel.
        assertEquals(corners[0], flipped[2], 0.5f);
        // delete handle: top left
        touch(activity.puzzleView, MotionEvent.ACTION_DOWN, flipped[0], flipped[1]);
        touch(activity.puzzleView, MotionEvent.ACTION_UP, flipped[0], flipped[1]);
        assertEquals(0, activity.puzzleView.stickers.size());
    }

    @Test
    public void blurBackgroundAndFilterChangeThePixels() throws Exception {
        ActivityCollageView activity = openCollage(folder);
        activity.findViewById(R.id.tool_background).performClick();
        activity.findViewById(R.id.tv_blur).performClick();
        // As in the layout list, the blur list has to be laid out by hand before position 0 has a
        // view holder to click.
        activity.blurList.measure(0, 0);
        activity.blurList.layout(0, 0, 1000, 200);
        activity.blurList.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The blurred background appears asynchronously, so the test waits for a BitmapDrawable
        // before it confirms with imgSaveBackground.
        waitFor(() -> activity.puzzleView.getBackground() instanceof BitmapDrawable);
        activity.findViewById(R.id.imgSaveBackground).performClick();
        assertTrue(activity.currentBackground.isBlur);
        assertNotNull(activity.currentBackground.drawable);

        Bitmap red = activity.puzzleView.getPuzzlePieces().get(0).getBitmap();
        // The filter is applied directly to a copy of the first piece's bitmap rather than through
        // the UI. The channel checks below require filter ALL[1] to turn the coloured pixel at (5,
        // 5) grey.
        Bitmap mono = app.collage.filter.Filters.apply(red.copy(Bitmap.Config.ARGB_8888, false), app.collage.filter.Filters.ALL[1].key);
        int pixel = mono.getPixel(5, 5);
        assertEquals(Color.red(pixel), Color.green(pixel));
        assertEquals(Color.green(pixel), Color.blue(pixel));
    }


    @Test
    public void aFilterScreenOpenWhenTheScreenTurnsCloses() throws Exception {
        ActivityCollageView activity = openCollage(folder);
        activity.puzzleView.measure(0, 0);
        // Laying the view out 1000×1000 makes getPieceRect with the same size match on-screen
        // coordinates, so a tap at the centre of piece 0 lands on it.
        activity.puzzleView.layout(0, 0, 1000, 1000);
        RectF piece = activity.puzzleView.getPieceRect(0, 1000, 1000);
        touch(activity.puzzleView, MotionEvent.ACTION_DOWN, piece.centerX(), piece.centerY());
        touch(activity.puzzleView, MotionEvent.ACTION_UP, piece.centerX(), piece.centerY());
        activity.findViewById(R.id.tool_filter).performClick();
        // Fragment transactions run on the main looper, so it is drained before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("filter"));
        activity.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The recreated screen is read through the static instance field; the local activity
        // variable still refers to the object that recreate() replaced.
        assertEquals(null, ActivityCollageView.instance.getSupportFragmentManager().findFragmentByTag("filter"));
    }
}
