package videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;


import videodownloader.hdvideodownloader.freevideodownloader.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivitySqMainTest {

    /** GPUImage asks for OpenGL ES 2, which every phone the app runs on reports. */
    @Before
    public void reportGles2() {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setDeviceConfigurationInfo(info);
    }

    /** Lets the image loader's and tasks' threads and then the main thread finish, until done holds. */
    public static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    public static File writePhoto(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.rgb(200, 40, 40));
        canvas.drawRect(0, 0, width / 2f, height, paint);
        paint.setColor(Color.rgb(40, 40, 200));
        canvas.drawRect(width / 2f, 0, width, height, paint);
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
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
        waitFor(() -> activity.overlayBitmap != null && activity.processedBitmap != null);
        // The background is the photo's own blurred copy.
        assertNotEquals(activity.baseBitmap.getPixel(activity.baseBitmap.getWidth() / 2, 10),
                activity.processedBitmap.getPixel(activity.processedBitmap.getWidth() / 2, 10));

        // Effects: the screen opens on the foreground copy and returns the chosen lookup effect.
        activity.editList.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.imgEditor).performClick();
        Intent effectsIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityEffects effects = Robolectric.buildActivity(ActivityEffects.class, effectsIntent).setup().visible().get();
        waitFor(() -> effects.adapter.getCount() == 21);
        shadowOf(Looper.getMainLooper()).idle();
        effects.effectGallery.onItemClickListener.onItemClick(effects.effectGallery, effects.effectGallery.getChildAt(1), 1, 1);
        waitFor(() -> effects.resultBitmap != null && effects.resultBitmap != effects.originalBitmap);
        assertNotEquals(effects.originalBitmap.getPixel(10, 10), effects.resultBitmap.getPixel(10, 10));
        effects.findViewById(R.id.done).performClick();
        assertEquals(1, shadowOf(effects).getResultIntent().getIntExtra("effect_position", 0));

    }

    @Test
    public void saveWritesTheSquareAndOpensTheSavedScreen() throws Exception {
        File photo = writePhoto(800, 400);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySqMain.class)
                .putExtra("imageUri", Uri.fromFile(photo).toString());
        ActivitySqMain activity = Robolectric.buildActivity(ActivitySqMain.class, intent).setup().visible().get();
        waitFor(() -> activity.overlayBitmap != null && activity.processedBitmap != null);

        activity.findViewById(R.id.save).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent saved = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitySavedSuccessfully.class.getName(), saved.getComponent().getClassName());
        File file = new File(saved.getStringExtra("result"));
        assertTrue(file.getName().startsWith("Gridler_") && file.getParentFile().getPath().endsWith("Instore/All Photos"));
        Bitmap square = BitmapFactory.decodeFile(file.getPath());
        assertEquals(square.getWidth(), square.getHeight());
        // The photo's left half (red) is fitted across the square's middle.
        int middle = square.getPixel(square.getWidth() / 4, square.getHeight() / 2);
        assertTrue(Color.red(middle) > 150 && Color.blue(middle) < 100);

        // The saved screen shows it and sends it on to the grid split.
        ActivitySavedSuccessfully screen = Robolectric.buildActivity(ActivitySavedSuccessfully.class, saved).setup().visible().get();
        waitFor(() -> ((android.widget.ImageView) screen.findViewById(R.id.crop_photo)).getDrawable() != null);
        screen.findViewById(R.id.imgGrid).performClick();
        Intent grid = shadowOf(screen).getNextStartedActivity();
        assertEquals(file.getPath(), grid.getStringExtra("imageUri"));
        assertTrue(activity.isFinishing());
    }
}
