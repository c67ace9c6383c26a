/*
 * Loads an image file into a bitmap that fits a square box of 480 dp per side. It reads the bounds
 * first, picks a power-free sample size, decodes, and draws the result scaled onto a bitmap of the
 * target size. It then applies the EXIF rotation and round-trips the result through JPEG at
 * quality 85. Null is returned when the file has no readable bounds or memory runs out.
 */
package app.io;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.util.DisplayMetrics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class BitmapLoader {
    public static BitmapLoader instance;
    /**
     * Read once at class load from system resources, so it reflects the device density and not any
     * per-activity override.
     */
    public static final float screenDensity = Resources.getSystem().getDisplayMetrics().density;

    public Bitmap loadScaledBitmap(Activity activity, String path) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // With density 2.0 the box is 960x960 px.
        float maxSize = 480 * screenDensity;
        float maxHeight = (float) Math.round(maxSize);
        float maxWidth = (float) Math.round(maxSize);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled; source is replaced
        // by the real decode below.
        Bitmap source = BitmapFactory.decodeFile(path, options);
        int outHeight = options.outHeight;
        int outWidth = options.outWidth;
        // A missing or undecodable file leaves non-positive bounds, so nothing is decoded.
        if (outWidth <= 0 || outHeight <= 0) {
            return null;
        }
        float width = (float) outWidth;
        float height = (float) outHeight;
        float ratio = width / height;
        float maxRatio = maxWidth / maxHeight;
        int targetHeight;
        int targetWidth;
        // Fit the image inside the maximum box while keeping its aspect ratio
        if (!(height > maxHeight) && !(width > maxWidth)) {
            targetHeight = outHeight;
            targetWidth = outWidth;
        } else if (ratio < maxRatio) {
            targetWidth = (int) (maxHeight / height * width);
            targetHeight = (int) maxHeight;
        } else {
            // A wide image, e.g. 4000x3000, gets width 960 and height 720; an exactly square-ratio
            // image takes the full box.
            targetHeight = (int) (ratio > maxRatio ? maxWidth / width * height : maxHeight);
            targetWidth = (int) maxWidth;
        }
        int sampleSize;
        if (outHeight <= targetHeight && outWidth <= targetWidth) {
            sampleSize = 1;
        } else {
            sampleSize = Math.round(height / targetHeight);
            int widthRatio = Math.round(width / targetWidth);
            // The smaller of the two rounded ratios is kept, so neither side is undersampled below
            // its target; for 3000x4000 to 720x960 both round to 4.
            if (sampleSize >= widthRatio) {
                sampleSize = widthRatio;
            }
        }
        // Keep the decoded pixel count below twice the target size
        while ((float) (outWidth * outHeight) / (sampleSize * sampleSize) > targetWidth * targetHeight * 2) {
            sampleSize++;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16384];
        try {
            source = BitmapFactory.decodeFile(path, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
        Bitmap bitmap;
        try {
            bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e2) {
            e2.printStackTrace();
            return null;
        }
        float scaledWidth = (float) targetWidth;
        // Scale factors compare the target with the decoded size, e.g. 720 / 750 = 0.96.
        float scaleX = scaledWidth / ((float) options.outWidth);
        float scaledHeight = (float) targetHeight;
        float scaleY = scaledHeight / ((float) options.outHeight);
        float centerX = scaledWidth / 2.0f;
        float centerY = scaledHeight / 2.0f;
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(scaleX, scaleY, centerX, centerY);
        Canvas canvas = new Canvas(bitmap);
        canvas.setMatrix(scaleMatrix);
        // Filtering smooths the scaled pixels.
        canvas.drawBitmap(source, centerX - ((float) (source.getWidth() / 2)), centerY - ((float) (source.getHeight() / 2)), new Paint(Paint.FILTER_BITMAP_FLAG));
        try {
            // These are the standard EXIF orientation codes: 6 needs 90, 3 needs 180 and 8 needs
            // 270 degrees; any other value leaves the matrix as identity.
            int attributeInt = new ExifInterface(path).getAttributeInt("Orientation", 0);
            Matrix rotation = new Matrix();
            if (attributeInt == 6) {
                rotation.postRotate(90.0f);
            } else if (attributeInt == 3) {
                rotation.postRotate(180.0f);
            } else if (attributeInt == 8) {
                rotation.postRotate(270.0f);
            }
            // A rotation of 90 or 270 swaps the returned width and height.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
        } catch (IOException e3) {
            e3.printStackTrace();
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // The JPEG round-trip drops alpha and returns a freshly decoded copy of the compressed
        // image.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        return BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
    }

    /**
     * Created lazily on first call and reused afterwards.
     */
    public static BitmapLoader getInstance() {
        if (instance == null) {
            instance = new BitmapLoader();
        }
        return instance;
    }
}
