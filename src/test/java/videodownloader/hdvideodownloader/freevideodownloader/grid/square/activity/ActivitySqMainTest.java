/*
 * Exercises the square editor ActivitySqMain and the screens it starts: effects, crop, paint,
 * styled text, snap text and the saved screen. The editor loads a photo and builds a blurred
 * background for it off the main thread, so tests wait for its bitmaps before touching anything.
 * tapTool opens a tool by its position in the edit toolbar. Each child screen is built from the
 * intent the editor started, driven, and its result intent is handed back through receiveResult,
 * as Android does for a real round trip. writePhoto makes a red-left, blue-right JPEG, so flips,
 * fits and blurs show up as pixel colours, and tests that load server content install and start
 * the stub servers first.
 */
package videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ConfigurationInfo;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.function.Predicate;


import app.ui.listener.CropScanListener;
import app.ui.sticker.StickerView;
import server.Servers;
import server.StubServer;
import videodownloader.hdvideodownloader.freevideodownloader.FileProviderRoots;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.HorizantalListVIew;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.Brusheffect.BlurOverlayBrushView;

/**
 * Native graphics mode gives real pixels, which the colour, blur and alpha checks need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivitySqMainTest {

    /** GPUImage asks for OpenGL ES 2, which every phone the app runs on reports. */
    @Before
    public void reportGles2() {
        ConfigurationInfo info = new ConfigurationInfo();
        // reqGlEsVersion packs the major version in the upper 16 bits and the minor in the lower,
        // so this value reads as version 2.0.
        info.reqGlEsVersion = 0x20000;
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setDeviceConfigurationInfo(info);
    }

    /** Lets the image loader's and tasks' threads and then the main thread finish, until done holds. */
    public static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        // Up to 100 rounds of sleeping 50 ms and then idling the main looper, about five seconds;
        // sleeping first gives background loaders time before posted results are run.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a condition met on the last round passes.
        assertTrue(done.getAsBoolean());
    }

    /** The first view under root, depth first, that matches. */
    public static View find(View root, Predicate<View> match) {
        // Depth first in child order: the root itself is tested first, and the first match found
        // wins.
        if (match.test(root)) {
            return root;
        }
        // Views that are not ViewGroups have no children to search; the method returns null when
        // nothing matches.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the item of this title on the screen's action bar, which sits above the screen's content. */
    public static void tapOnBar(Activity activity, String title) {
        // Idled first so the bar's menu has been built and laid out before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        // Bar items are matched by their class's simple name and by title text.
        View item = find(activity.getWindow().getDecorView(), v -> v.getClass().getSimpleName().equals("ActionMenuItemView")
                && title.equals(((android.widget.TextView) v).getText().toString()));
        // isShown requires the item and its ancestors to be visible, so an item present in the
        // tree but hidden does not count.
        assertTrue(title + " on the bar", item != null && item.isShown());
        // The screen's own first row lies below the bar.
        int[] bar = new int[2];
        int[] firstRow = new int[2];
        item.getLocationOnScreen(bar);
        ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).getLocationOnScreen(firstRow);
        assertTrue(firstRow[1] >= bar[1] + item.getHeight());
        item.performClick();
    }

    public static File writePhoto(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // Left half red, right half blue, so a horizontal flip or the position of the fitted photo
        // can be read from single pixels.
        paint.setColor(Color.rgb(200, 40, 40));
        canvas.drawRect(0, 0, width / 2f, height, paint);
        paint.setColor(Color.rgb(40, 40, 200));
        canvas.drawRect(width / 2f, 0, width, height, paint);
        // Every call writes to the same photo.jpg in the app's external files directory, replacing
        // the previous one.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95 keeps the colours close but not exact, which is why the colour
            // checks use thresholds.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    @Test
    public void photoOpensOverItsBlurredCopyAndAnEffectChangesItsPixels() throws Exception {
        File photo = writePhoto(800, 400);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySqMain.class)
                .putExtra("imageUri", Uri.fromFile(photo).toString());
        ActivitySqMain activity = Robolectric.buildActivity(ActivitySqMain.class, intent).setup().visible().get();
        // Both bitmaps are made off the main thread, so the test waits until the editor has stored
        // them.
        waitFor(() -> activity.overlayBitmap != null && activity.processedBitmap != null);
        // The background is the photo's own blurred copy.
        assertNotEquals(activity.baseBitmap.getPixel(activity.baseBitmap.getWidth() / 2, 10),
                activity.processedBitmap.getPixel(activity.processedBitmap.getWidth() / 2, 10));

        // Effects: the screen opens on the foreground copy and returns the chosen lookup effect.
        activity.editList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imgEditor).performClick();
        Intent effectsIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityEffects effects = Robolectric.buildActivity(ActivityEffects.class, effectsIntent).setup().visible().get();
        // The effects gallery is filled with its 21 entries in the background before one can be
        // chosen.
        waitFor(() -> effects.adapter.getCount() == 21);
        shadowOf(Looper.getMainLooper()).idle();
        // The item click listener is called directly with position 1, as a tap on the second
        // effect would.
        effects.effectGallery.onItemClickListener.onItemClick(effects.effectGallery, effects.effectGallery.getChildAt(1), 1, 1);
        // The effect is applied in the background; a new bitmap that is not the original shows it
        // has finished.
        waitFor(() -> effects.resultBitmap != null && effects.resultBitmap != effects.originalBitmap);
        assertNotEquals(effects.originalBitmap.getPixel(10, 10), effects.resultBitmap.getPixel(10, 10));
        effects.findViewById(R.id.done).performClick();
        // The chosen effect's position is returned under "effect_position"; the default 0 would
        // differ from the expected 1.
        assertEquals(1, shadowOf(effects).getResultIntent().getIntExtra("effect_position", 0));

    }

    @Test
    public void photoPickedFromTheFilesAppOnTheMainStorageOpens() throws Exception {
        // The files app's storage provider, as a phone has it.
        ProviderInfo provider = new ProviderInfo();
        // Registers a storage documents provider with this authority and the documents interface,
        // so the document Uri below is treated as one from the files app.
        provider.authority = "com.android.externalstorage.documents";
        provider.packageName = "com.android.externalstorage";
        provider.name = "com.android.externalstorage.ExternalStorageProvider";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateProvider(provider);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForProvider(
                new ComponentName(provider.packageName, provider.name), new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        File photo = new File(Environment.getExternalStorageDirectory(), "Pictures/pick.jpg");
        // The parent folders are created first, since the copy below does not create them.
        photo.getParentFile().mkdirs();
        Files.copy(writePhoto(800, 400).toPath(), photo.toPath());
        // The document id "primary:Pictures/pick.jpg" names the file by its path under the primary
        // storage root.
        Uri picked = DocumentsContract.buildDocumentUri(provider.authority, "primary:Pictures/pick.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySqMain.class)
                .putExtra("imageUri", picked.toString());
        ActivitySqMain activity = Robolectric.buildActivity(ActivitySqMain.class, intent).setup().visible().get();
        // The editor must turn the document Uri into the file's absolute path on external storage.
        assertEquals(photo.getAbsolutePath(), activity.imagePath);
        waitFor(() -> activity.overlayBitmap != null);
    }

    @Test
    public void saveWritesTheSquareAndOpensTheSavedScreen() throws Exception {
        File photo = writePhoto(800, 400);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySqMain.class)
                .putExtra("imageUri", Uri.fromFile(photo).toString());
        ActivitySqMain activity = Robolectric.buildActivity(ActivitySqMain.class, intent).setup().visible().get();
        waitFor(() -> activity.overlayBitmap != null && activity.processedBitmap != null);

        // Saving writes the square picture in the background and then starts the saved screen,
        // hence the wait below.
        activity.findViewById(R.id.save).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent saved = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitySavedSuccessfully.class.getName(), saved.getComponent().getClassName());
        File file = new File(saved.getStringExtra("result"));
        // The file is named with the Gridler_ prefix and lands in the Instore/All Photos folder.
        assertTrue(file.getName().startsWith("Gridler_") && file.getParentFile().getPath().endsWith("Instore/All Photos"));
        Bitmap square = BitmapFactory.decodeFile(file.getPath());
        assertEquals(square.getWidth(), square.getHeight());
        // The photo's left half (red) is fitted across the square's middle.
        int middle = square.getPixel(square.getWidth() / 4, square.getHeight() / 2);
        assertTrue(Color.red(middle) > 150 && Color.blue(middle) < 100);

        // The saved screen shows it and sends it on to the grid split.
        ActivitySavedSuccessfully screen = Robolectric.buildActivity(ActivitySavedSuccessfully.class, saved).setup().visible().get();
        // The saved screen loads its preview asynchronously, so the test waits for the drawable.
        waitFor(() -> ((android.widget.ImageView) screen.findViewById(R.id.crop_photo)).getDrawable() != null);
        screen.findViewById(R.id.imgGrid).performClick();
        Intent grid = shadowOf(screen).getNextStartedActivity();
        // The grid button hands the saved file's path on as "imageUri" for the grid split.
        assertEquals(file.getPath(), grid.getStringExtra("imageUri"));
        assertTrue(activity.isFinishing());

        // Share hands the chooser a content uri that reads back the saved JPEG. As on a phone,
        // the Downloads folder lies under the external storage root that the provider serves.
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        FileProviderRoots.clear();
        screen.findViewById(R.id.imgShare).performClick();
        // Share starts a chooser that wraps the send intent in EXTRA_INTENT; its EXTRA_STREAM is
        // the content Uri read back below.
        Intent send = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        try (InputStream in = screen.getContentResolver().openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))) {
            // The bytes read through the content Uri must equal the saved file's bytes exactly.
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    /** Taps the edit toolbar's tool at this position, scrolling the toolbar to it first. */
    static void tapTool(ActivitySqMain activity, int position) {
        // Scrolls the toolbar, then measures and lays it out at its current size by hand, so the
        // holder for a position that was off screen is bound before it is looked up; otherwise
        // findViewHolderForAdapterPosition can return null.
        activity.editList.scrollToPosition(position);
        activity.editList.measure(View.MeasureSpec.makeMeasureSpec(activity.editList.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(activity.editList.getHeight(), View.MeasureSpec.EXACTLY));
        activity.editList.layout(activity.editList.getLeft(), activity.editList.getTop(), activity.editList.getRight(), activity.editList.getBottom());
        activity.editList.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imgEditor).performClick();
    }

    @Test
    public void colourAndServerPatternBackgroundsAndAServerStickerThatFlipsAndDeletes() throws Exception {
        // Installs all stub routes and starts the stub server before the editor is built, since
        // the editor asks for sticker lists as soon as it opens.
        Servers.installAll();
        StubServer.start();
        File photo = writePhoto(800, 400);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySqMain.class)
                .putExtra("imageUri", Uri.fromFile(photo).toString());
        ActivitySqMain activity = Robolectric.buildActivity(ActivitySqMain.class, intent).setup().visible().get();
        // The three sticker lists load one after another from the start.
        waitFor(() -> activity.overlayBitmap != null && activity.emojiThreeList.size() == 3);

        // Colour backgrounds: the photo's own background first, then the colours.
        tapTool(activity, 3);
        waitFor(() -> activity.backgroundAdapter.items.size() > 3);
        HorizantalListVIew colours = activity.findViewById(R.id.listbackgroud);
        // Item 3 is a plain colour, since the first entries are the photo's own background.
        colours.onItemClickListener.onItemClick(colours, new View(activity), 3, 3);
        // The processed background at (5, 5) must be exactly that colour, parsed from the
        // adapter's colour string.
        assertEquals(Color.parseColor(activity.backgroundAdapter.items.get(3)), activity.processedBitmap.getPixel(5, 5));

        // Patterns from the server.
        tapTool(activity, 1);
        waitFor(() -> activity.patternAdapter.paths.size() == 3);
        Bitmap before = activity.baseBitmap;
        activity.patternList.onItemClickListener.onItemClick(activity.patternList, new View(activity), 0, 0);
        // Choosing a pattern replaces baseBitmap with a new object, which is what the wait
        // compares against.
        waitFor(() -> activity.baseBitmap != before);
        // Decodes the same PNG the stub server serves, so its centre can be compared with the
        // editor's new background.
        Bitmap pattern = BitmapFactory.decodeByteArray(StubServer.data("editor/background/background_1.png"), 0, StubServer.data("editor/background/background_1.png").length);
        assertEquals(pattern.getPixel(pattern.getWidth() / 2, pattern.getHeight() / 2),
                activity.baseBitmap.getPixel(activity.baseBitmap.getWidth() / 2, activity.baseBitmap.getHeight() / 2));

        // A sticker chosen in the dialog lands on the canvas, flips and is deleted by its handles.
        tapTool(activity, 8);
        GridView stickers = activity.dialogWindow.findViewById(R.id.gvStickerlist);
        stickers.performItemClick(new View(activity), 1, 1);
        activity.dialogWindow.findViewById(R.id.rydone).performClick();
        waitFor(() -> activity.stickerContainer.getChildCount() == 1);
        StickerView sticker = (StickerView) activity.stickerContainer.getChildAt(0);
        // Drawn once into a scratch bitmap, so the flip and delete handle rectangles hold their
        // drawn positions before they are touched.
        sticker.draw(new Canvas(Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888)));
        // A down event at the flip handle's centre mirrors the sticker.
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, sticker.flipRect.exactCenterX(), sticker.flipRect.exactCenterY(), 0));
        assertTrue(sticker.isFlipped);
        // A down event at the delete handle's centre removes the sticker from its container.
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, sticker.deleteRect.exactCenterX(), sticker.deleteRect.exactCenterY(), 0));
        assertEquals(0, activity.stickerContainer.getChildCount());
    }

    /** Types the text into the snap text dialog screen started for this intent and submits it. */
    static Intent typeText(Intent dialogIntent, String text) {
        // Builds the dialog screen from the caller's intent, types into its field and submits,
        // then returns the result intent for the caller to receive.
        ActivityEditTextDialog dialog = Robolectric.buildActivity(ActivityEditTextDialog.class, dialogIntent).setup().get();
        ((EditText) dialog.dialog.findViewById(R.id.tvDialogText)).setText(text);
        dialog.dialog.findViewById(R.id.tvSubmit).performClick();
        // Submitting must close the dialog screen, or there would be no result to pass back.
        assertTrue(dialog.isFinishing());
        return shadowOf(dialog).getResultIntent();
    }

    @Test
    public void snapTextAndStyledTextComeOnTheCanvas() throws Exception {
        Servers.installAll();
        StubServer.start();
        ActivitySqMain activity = openEditor(800, 400);

        // Snap text: typed in the dialog, shown as the draggable bar.
        tapTool(activity, 5);
        Intent snapIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(snapIntent, Activity.RESULT_OK, typeText(snapIntent, "Hello square"));
        assertEquals("Hello square", activity.dragSnapView.getSnapText());

        // Styled text: the text screen opens its editor, and done returns the text as an image.
        tapTool(activity, 6);
        Intent textIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityText text = Robolectric.buildActivity(ActivityText.class, textIntent).setup().visible().get();
        Intent editIntent = shadowOf(text).getNextStartedActivityForResult().intent;
        // The typed text comes back to the text screen and fills its preview.
        shadowOf(text).receiveResult(editIntent, Activity.RESULT_OK, typeText(editIntent, "Styled"));
        assertEquals("Styled", text.previewText.getText().toString());
        text.findViewById(R.id.btn_done).performClick();
        // Done returns the styled text, which is kept and handed to the editor after the Save path
        // is checked.
        Intent styled = shadowOf(text).getResultIntent();
        // Save on the bar returns the text image too.
        ActivityText again = Robolectric.buildActivity(ActivityText.class, textIntent).setup().get();
        tapOnBar(again, "Save");
        assertNotNull(BitmapFactory.decodeFile(shadowOf(again).getResultIntent().getStringExtra("text_path")));
        shadowOf(activity).receiveResult(textIntent, Activity.RESULT_OK, styled);
        // The styled result arrives on the editor as one sticker.
        assertEquals(1, activity.stickerContainer.getChildCount());
        // The sticker is the text alone: its corners are transparent.
        Bitmap sticker = ((StickerView) activity.stickerContainer.getChildAt(0)).bitmap;
        assertEquals(0, Color.alpha(sticker.getPixel(0, 0)));
        assertEquals(0, Color.alpha(sticker.getPixel(sticker.getWidth() - 1, sticker.getHeight() - 1)));
    }

    /** Counts the overlay's pixels that hold paint. */
    static int paintedPixels(Bitmap bitmap) {
        int count = 0;
        // Samples every fourth pixel in each direction, one pixel in sixteen; a 400 x 400 overlay
        // gives 10,000 samples. Only pixels with non-zero alpha are counted.
        for (int x = 0; x < bitmap.getWidth(); x += 4) {
            for (int y = 0; y < bitmap.getHeight(); y += 4) {
                if (Color.alpha(bitmap.getPixel(x, y)) != 0) {
                    count++;
                }
            }
        }
        return count;
    }

    /** Draws one stroke across the brush overlay, from (x, y) to the right by dx. */
    /** Opens the editor on a written photo of the given size, as the hub hands it on. */
    static ActivitySqMain openEditor(int width, int height) throws Exception {
        // Waits only for the overlay bitmap; tests that also need the blurred background wait for
        // it themselves.
        File photo = writePhoto(width, height);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySqMain.class)
                .putExtra("imageUri", Uri.fromFile(photo).toString());
        ActivitySqMain activity = Robolectric.buildActivity(ActivitySqMain.class, intent).setup().visible().get();
        waitFor(() -> activity.overlayBitmap != null);
        return activity;
    }

    static void stroke(BlurOverlayBrushView overlay, float x, float y, float dx) {
        // One down event, ten moves and an up event with rising event times; with x = 20 and dx =
        // 200 the moves land at 40, 60, up to 220.
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            overlay.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y, 0));
        }
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 11, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    @Test
    public void magicBrushStrokesPaintTheOverlayAndUndoAndClearTakeThemBack() throws Exception {
        ActivitySqMain activity = openEditor(800, 400);

        // The brush panel lists the ten brushes; the chosen one is handed to the overlay.
        tapTool(activity, 7);
        // Tool 7 opens the brush panel, whose ten brushes load asynchronously.
        waitFor(() -> activity.brushAdapter.paths.size() == 10);
        activity.brushEffectsList.onItemClickListener.onItemClick(activity.brushEffectsList, new View(activity), 2, 2);
        // The main clock is advanced 100 ms so the chosen brush reaches the overlay.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        BlurOverlayBrushView overlay = activity.brushOverlay;
        assertNotNull(overlay.brush);

        // The two strokes run along rows 30 and 150, apart from each other, so the second one adds
        // painted pixels rather than covering the first.
        stroke(overlay, 20, 30, 200);
        int first = paintedPixels(overlay.overlayBitmap);
        assertTrue(first > 0);
        stroke(overlay, 20, 150, 200);
        assertTrue(paintedPixels(overlay.overlayBitmap) > first);

        // Undo takes back the last stroke only; clear empties the overlay.
        activity.findViewById(R.id.imgMagicBrushUndo).performClick();
        // Undo must bring the count back to exactly what the first stroke alone painted.
        assertEquals(first, paintedPixels(overlay.overlayBitmap));
        activity.findViewById(R.id.imgMagicBrushDelete).performClick();
        assertEquals(0, paintedPixels(overlay.overlayBitmap));
        // Clearing empties the stroke list as well as the bitmap, so undo has nothing left to
        // bring back.
        assertEquals(0, overlay.strokeList.size());
    }

    @Test
    public void cropAtARatioAndPaintComeBackToTheEditor() throws Exception {
        ActivitySqMain activity = openEditor(800, 400);

        // Crop at 1:1 (the ratio list's third entry): the editor's photo comes back square.
        tapTool(activity, 10);
        Intent cropIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        SquareActivityCrop crop = Robolectric.buildActivity(SquareActivityCrop.class, cropIntent).setup().visible().get();
        // Robolectric's media scanner never answers: answer for it with the scanned file's Uri.
        File scanned = new File(crop.imageUri);
        // The listener is called by hand with the scanned file's path and file Uri, so the crop
        // screen can load its image.
        new CropScanListener(crop).onScanCompleted(scanned.getPath(), Uri.fromFile(scanned));
        waitFor(() -> crop.cropView.getDrawable() != null);
        RecyclerView ratios = crop.findViewById(R.id.rcList);
        // Position 2 in the ratio list is the 1:1 ratio.
        ratios.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imgEditor).performClick();
        crop.findViewById(R.id.save).performClick();
        // Saving the crop finishes the screen once the cropped file is written, so the test waits
        // on isFinishing.
        waitFor(crop::isFinishing);
        Bitmap cropped = BitmapFactory.decodeFile(shadowOf(crop).getResultIntent().getStringExtra("cropp_path"));
        assertEquals(cropped.getWidth(), cropped.getHeight());
        Bitmap before = activity.overlayBitmap;
        shadowOf(activity).receiveResult(cropIntent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        // The editor replaces its overlay bitmap when it receives the crop, so the wait compares
        // against the old one.
        waitFor(() -> activity.overlayBitmap != before);
        assertEquals(activity.overlayBitmap.getWidth(), activity.overlayBitmap.getHeight());

        // Paint: the last tool opens it; a stroke drawn and saved comes back as a sticker.
        tapTool(activity, 13);
        Intent paintIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ActivityPaint.class.getName(), paintIntent.getComponent().getClassName());
        ActivityPaint paint = Robolectric.buildActivity(ActivityPaint.class, paintIntent).setup().visible().get();
        View draw = paint.findViewById(R.id.drawView);
        // A single horizontal stroke along row 40 from x 20 to x 200.
        draw.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 40, 0));
        draw.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_MOVE, 200, 40, 0));
        draw.dispatchTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_UP, 200, 40, 0));
        // Undo and Redo on the bar take the last piece off and put it back; Save returns the drawing.
        int drawn = paint.drawView.strokes.size();
        tapOnBar(paint, "Undo");
        assertEquals(drawn - 1, paint.drawView.strokes.size());
        tapOnBar(paint, "Redo");
        assertEquals(drawn, paint.drawView.strokes.size());
        tapOnBar(paint, "Save");
        Intent painted = shadowOf(paint).getResultIntent();
        Bitmap drawing = BitmapFactory.decodeFile(painted.getStringExtra("paint_path"));
        // (110, 40) lies on the stroke and (5, 5) lies off it, so the two pixels differ only if
        // the stroke was saved.
        assertNotEquals(drawing.getPixel(5, 5), drawing.getPixel(110, 40));
        // The painting comes back to the editor as one sticker.
        shadowOf(activity).receiveResult(paintIntent, Activity.RESULT_OK, painted);
        assertEquals(1, activity.stickerContainer.getChildCount());
    }

    @Test
    public void blurSeekBarChangesTheBackgroundAndFlipAndRotateActOnThePhoto() throws Exception {
        File photo = writePhoto(800, 400);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySqMain.class)
                .putExtra("imageUri", Uri.fromFile(photo).toString());
        ActivitySqMain activity = Robolectric.buildActivity(ActivitySqMain.class, intent).setup().visible().get();
        waitFor(() -> activity.overlayBitmap != null && activity.processedBitmap != null);

        // The blur seek bar: dragged to its end, the background is blurred again, more strongly.
        tapTool(activity, 4);
        SeekBar seekBar = activity.findViewById(R.id.blurseekbar);
        Bitmap before = activity.processedBitmap;
        seekBar.setProgress(seekBar.getMax());
        // setProgress alone does not report a finished drag, so the stop-tracking callback is
        // called directly to make the editor blur again.
        activity.blurSeekListener.onStopTrackingTouch(seekBar);
        // The editor takes the blur radius from the bar's progress, here its maximum.
        assertEquals(seekBar.getMax(), activity.blurRadius);
        // Sampled 20 px left of the red and blue boundary, where a stronger blur pulls in more
        // blue.
        assertNotEquals(before.getPixel(before.getWidth() / 2 - 20, 10),
                activity.processedBitmap.getPixel(activity.processedBitmap.getWidth() / 2 - 20, 10));

        // Flip mirrors the photo layer (red left half goes right); rotate turns it by 90 degrees.
        tapTool(activity, 11);
        Bitmap flipped = ((BitmapDrawable) activity.frontImage.getDrawable()).getBitmap();
        int left = flipped.getPixel(10, flipped.getHeight() / 2);
        assertTrue(Color.blue(left) > 150 && Color.red(left) < 100);
        // Tool 12 turns the photo layer's view by 90 degrees.
        tapTool(activity, 12);
        assertEquals(90f, activity.frontImage.getRotation(), 0f);
    }
}
