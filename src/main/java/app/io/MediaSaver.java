/*
 * Static helpers for writing bitmaps to shared storage and making them visible to the media
 * scanner. saveBitmap picks or creates an output folder, writes the file, records it in
 * MyApplication, and triggers a scan. Smaller helpers make a solid-colour bitmap and a Holo light
 * dialog theme wrapper.
 */
package app.io;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.ContextThemeWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.ui.prompts.MediaScanCleaner;
import app.ui.prompts.MediaScanNoOpListener;

import helpers.text.StringAppender;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

public class MediaSaver {

    /**
     * Requires the application object to be MyApplication; a failed cast or scan is swallowed
     * silently.
     */
    public static void scanMediaFile(Context context, File file) {
        try {
            ((MyApplication) context.getApplicationContext()).getApplicationContext();
            MediaScannerConnection.scanFile(((MyApplication) context.getApplicationContext()).getApplicationContext(), new String[]{file.getAbsolutePath()}, null, MediaScanNoOpListener.INSTANCE);
        } catch (Exception unused) {
        }

    }

    /**
     * Same as scanMediaFile, but the completion callback is a MediaScanCleaner built on the
     * application.
     */
    public static void scanMediaFileWithListener(Context context, File file) {
        try {
            ((MyApplication) context.getApplicationContext()).getApplicationContext();
            MediaScannerConnection.scanFile(((MyApplication) context.getApplicationContext()).getApplicationContext(), new String[]{file.getAbsolutePath()}, null, new MediaScanCleaner((MyApplication) context.getApplicationContext()));
        } catch (Exception unused) {
        }

    }

    public static ContextThemeWrapper createDialogTheme(Activity activity) {
        return new ContextThemeWrapper(activity, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
    }

    /**
     * Returns a 320x320 bitmap filled entirely with the given ARGB colour.
     */
    public static Bitmap createColorBitmap(int color) {
        Bitmap createBitmap = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        paint.setColor(color);
        canvas.drawRect(0.0f, 0.0f, 320.0f, 320.0f, paint);
        return createBitmap;
    }

    /**
     * Returns the written file's path, or null when no folder could be made or writing failed.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, String fileName, int quality, String extension) {
        boolean dirReady;
        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Instore/All Photos");
        // The folder under public Downloads is tried first; only if it cannot be created is the
        // same relative path tried under the storage root.
        if (!file.exists()) {
            dirReady = file.mkdirs();
            if (!dirReady) {
                // Fall back to the root of external storage
                file = new File(absolutePath, "Instore/All Photos");
                if (!file.exists()) {
                    dirReady = file.mkdirs();
                } else {
                    dirReady = true;
                }
            }
        } else {
            dirReady = true;
        }
        if (dirReady) {
            // The file is named from fileName, "." and extension via StringAppender.join.
            File outFile = new File(file, StringAppender.join(fileName, ".", extension));
            FileOutputStream fileOutputStream;
            try {
                // The result is ignored; an existing file of the same name is overwritten by the
                // stream.
                outFile.createNewFile();
                fileOutputStream = new FileOutputStream(outFile);
            } catch (IOException e) {
                return null;
            }
            try {
                // Any extension other than "jpg" is saved as PNG, for which Android ignores
                // quality.
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                if (extension.equalsIgnoreCase("png")) {
                    compressFormat = Bitmap.CompressFormat.PNG;
                } else if (extension.equalsIgnoreCase("jpg")) {
                    compressFormat = Bitmap.CompressFormat.JPEG;
                }
                bitmap.compress(compressFormat, quality, fileOutputStream);
                fileOutputStream.close();
                // The last saved file is kept in a static field on MyApplication.
                MyApplication.outputFolder = outFile;
                // Scanning lets gallery apps see the new file.
                scanMediaFile(context, outFile);
                return outFile.toString();
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }
}
