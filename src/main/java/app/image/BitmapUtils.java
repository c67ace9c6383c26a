/*
 * Loads, saves and inspects images through Android's ContentResolver, BitmapFactory, MediaStore
 * and ExifInterface. loadSampledBitmap first calls calculateInSampleSize, which decodes only the
 * bounds and stores them in the static imageWidth and imageHeight, and then decodes a downsampled
 * bitmap. readOrientation turns a media, content, file or document URI into a rotation in degrees.
 * It reads either a MediaStore orientation column or the EXIF tag of a file path, found through
 * queryDataColumn, saveBitmapToCache or a copy into the cache. saveBitmapToGallery writes a
 * compressed bitmap into a folder chosen by the grid mode and registers it with MediaStore.
 */
package app.image;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import videodownloader.hdvideodownloader.freevideodownloader.grid.common.utils.ContentUriProvider;

public class BitmapUtils {

    /**
     * Full-size dimensions of the image last measured by calculateInSampleSize. They are shared by
     * all callers and overwritten on every call, so read them right after the call that set them.
     */
    public static int imageHeight;
    public static int imageWidth;

    /**
     * Returns the power-of-two sample size that brings both sides down to at most reqSize. For
     * example, a 4000x3000 image with reqSize 1000 gives 4000 > 1000, so 2; 2000 > 1000, so 4;
     * 1000 and 750 both pass, so the result is 4. If the bounds can't be read, the dimensions stay
     * non-positive, the loop never runs and the result is 1.
     */
    public static int calculateInSampleSize(Context context, Uri imageUri, int reqSize) {

        int scale = 1;

        // Read the dimensions of the image. This step is important since
        // it allows to load only the bounds not the image content
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        InputStream inputStream = null;
        try {
            // Opens its own stream on the URI, so a caller's stream is left unread.
            inputStream = context.getContentResolver().openInputStream(imageUri);
            BitmapFactory.decodeStream(inputStream, null, options);
        } catch (FileNotFoundException ignore) {
        } catch (Throwable tr) {
            tr.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Throwable ignore) {
                }
            }
        }
        imageWidth = options.outWidth;
        imageHeight = options.outHeight;
        // Each side is divided by the current scale, and the loop doubles the scale until neither
        // side exceeds reqSize, matching BitmapFactory's power-of-two sampling.
        while (options.outWidth / scale > reqSize || options.outHeight / scale > reqSize) {
            scale *= 2;
        }
        return scale;
    }

    /**
     * Returns the first row's file path (or display name) for the URI, or null when there is no
     * row, no such column, or any error. Errors rethrown from the inner block land in the outer
     * catch, so callers only ever see null.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = new String[]{"_data", "_display_name"};
        try {
            Log.e("finderrr", "finderrrr : 10");
            Cursor query = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (query != null) {
                try {
                    if (query.moveToFirst()) {
                        String columnName;
                        Log.e("finderrr", "finderrrr : 11");
                        // URIs under the gallery3d authority are read from the display-name column
                        // instead of the path column.
                        if (uri.toString().startsWith("content://com.google.android.gallery3d")) {
                            columnName = "_display_name";
                        } else {
                            columnName = "_data";
                        }
                        int index = query.getColumnIndex(columnName);
                        Log.e("finderrr", "finderrrr : 12 ===== " + index);
                        if (index != -1) {
                            String string = query.getString(index);
                            // The cursor is closed here because the early return skips the close
                            // further down.
                            query.close();
                            return string;
                        }
                    }
                } catch (Throwable th) {
                    query.close();
                    throw th;
                }
            }
            if (query != null) {
                query.close();
            }
            return null;
        } catch (Throwable tr) {
            tr.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into the app cache and returns a content URI for
     * it from ContentUriProvider under the authority "<package>.provider". Returns null for a null
     * bitmap (after a toast) or an IOException. Any other error returns whatever URI had been
     * built by then.
     */
    @SuppressLint("WrongConstant")
    public static Uri saveBitmapToCache(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            Toast.makeText(context, "Oops! something went wrong...", Toast.LENGTH_LONG).show();
            return null;
        }
        Uri uri = null;
        try {
            File cacheDir;
            // The external cache is used when storage is mounted or is not removable; otherwise
            // the internal cache is used.
            if ("mounted".equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
                cacheDir = context.getExternalCacheDir();
            } else {
                cacheDir = context.getCacheDir();
            }
            // An existing file with the same name is overwritten, so a fixed name such as
            // "temp_file.jpg" always reuses one file.
            String filePath = cacheDir.getPath() + "/" + fileName;
            FileOutputStream fileOutputStream = new FileOutputStream(filePath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            uri = ContentUriProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(filePath));
            try {
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return uri;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (Throwable th) {
            th.printStackTrace();
            return uri;
        }
    }

    /**
     * Decodes the URI downsampled so neither side is far above reqSize, and returns null if the
     * stream can't be opened or decoding fails. A missing file is logged and gives null instead of
     * throwing.
     */
    public static Bitmap loadSampledBitmap(Context context, Uri imageUri, int reqSize) {
        InputStream inputStream = null;
        Bitmap bitmap = null;
        try {
            inputStream = context.getContentResolver().openInputStream(imageUri);
            if (inputStream != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // The sample size is worked out before this stream is decoded, so imageWidth and
                // imageHeight hold the full-size dimensions once this returns.
                options.inSampleSize = calculateInSampleSize(context, imageUri, reqSize);
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeStream(inputStream, null, options);
            }
            if (inputStream == null) {
                return bitmap;
            }
            try {
                inputStream.close();
            } catch (IOException e) {
                Logger.log(e.getMessage());
            }
            return bitmap;
        } catch (FileNotFoundException e2) {
            Logger.log(e2.getMessage());
            return bitmap;
        } catch (Throwable th) {
            th.printStackTrace();
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignore) {
                }
            }
            return bitmap;
        }
    }

    /**
     * Saves the bitmap under a folder picked by grid and returns the MediaStore URI from the
     * insert, or null on any exception. Grid 0 gives Grids/grid(columnsXrows)-<timestamp> and grid
     * 1 gives Panorama/panorama(columns)<timestamp>, both under Android/media/<package>. Grid 2
     * gives Download/Instore/All Photos/Square; any other value uses All Photos itself.
     */
    public static Uri saveBitmapToGallery(Context context, Bitmap.CompressFormat compressFormat, Bitmap bitmap, int index, int grid, long dateTaken) {
        File file = null;
        SimpleDateFormat newyyMMDD = new SimpleDateFormat("yyyyMMdd_HHmmss");
        SimpleDateFormat newyyMMDDNoSpaces = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String imageStorageDir = "";
        if(grid == 0){
            // The folder name uses the shared column and row counts on ContentUriProvider, so they
            // must be set before this call.
            imageStorageDir = "Grids/"+"grid("+ ContentUriProvider.columns + "X" + ContentUriProvider.rows + ")-"+ newyyMMDDNoSpaces.format(new Date(dateTaken));
            file = new File(Environment.getExternalStorageDirectory() + "/Android/media/videodownloader.hdvideodownloader.freevideodownloader/"+ imageStorageDir);
        }
         else if(grid == 1){
            imageStorageDir = "Panorama/"+"panorama("+ ContentUriProvider.columns + ")"+ newyyMMDDNoSpaces.format(new Date(dateTaken));
            file = new File(Environment.getExternalStorageDirectory() + "/Android/media/videodownloader.hdvideodownloader.freevideodownloader/"+ imageStorageDir);
        }
        else {
            if (grid == 2) {
                imageStorageDir = "Square";
            }
            file = new File(Environment.getExternalStorageDirectory() + "/Download/Instore/All Photos/" + imageStorageDir);
        }
        // mkdirs creates every missing parent; its result is not checked, so the canWrite test
        // below decides the path.
        if(!file.exists())
        {
            file.mkdirs();
        }
        String path = file.canWrite() ? file.getPath() : "";
        String extension = getFileExtension(compressFormat);
        // The name is "IMG" plus the dateTaken timestamp and the extension, and index i adds an
        // "i_" prefix. For example, index 3 with JPEG gives "3_IMG<yyyyMMdd_HHmmss>.jpeg".
        String fileName = "IMG" + newyyMMDD.format(new Date(dateTaken)) + "." + extension;
        if (index != -1) {
            fileName = index + "_" + fileName;
        }
        File outputFile = new File(path, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(outputFile);
            bitmap.compress(compressFormat, 100, fos);
            fos.flush();
            fos.close();
            ContentValues values = new ContentValues();
            // The datetaken column is set to the current time, not to the dateTaken argument used
            // in the names.
            values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
            values.put("mime_type", compressFormat == Bitmap.CompressFormat.JPEG ? "image/jpeg" : compressFormat == Bitmap.CompressFormat.PNG ? "image/png" : "image/webp");
            values.put("_data", outputFile.getAbsolutePath());
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // A scan broadcast for the written file is sent after the insert so gallery apps pick
            // it up.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(outputFile));
            context.sendBroadcast(intent);
            return uri;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns "jpeg" for JPEG and "png" for every other format.
     */
    public static String getFileExtension(Bitmap.CompressFormat f) {
        Logger.log("getMimeType CompressFormat = " + f);
        return f == Bitmap.CompressFormat.JPEG ? "jpeg" : "png";
    }

    /**
     * Returns the rotation in degrees (0, 90, 180 or 270), or 0 when nothing can be read.
     * Authorities ending in "media" (any case) use the MediaStore orientation column directly.
     * Other URIs are first turned into a file whose EXIF orientation is read.
     */
    public static int readOrientation(Context context, Uri imageUri) {
        int i = 0;
        Cursor cur = null;

        if (imageUri.getAuthority().toLowerCase().endsWith("media")) {
            try {
                cur = context.getContentResolver().query(imageUri, new String[]{"orientation"}, null, null, null);
                if (cur != null && cur.moveToFirst()) {
                    i = cur.getInt(0);
                    cur.close();
                } else if (cur != null) {
                    cur.close();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        } else {
            File imageFile = null;
            Log.e("finderrr", "finderrrr : 1");
            // Non-document URIs: content URIs are resolved through the data column, except the
            // photos authority, whose last path segment is taken as the path; file URIs use their
            // path as is.
            if (!DocumentsContract.isDocumentUri(context, imageUri)) {
                String imagePath = null;
                if ("content".equalsIgnoreCase(imageUri.getScheme())) {
                    Log.e("finderrr", "finderrrr : 6");
                    if ("com.google.android.apps.photos.content".equals(imageUri.getAuthority())) {
                        imagePath = imageUri.getLastPathSegment();
                    } else {
                        imagePath = queryDataColumn(context, imageUri, null, null);
                    }
                } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
                    Log.e("finderrr", "finderrrr : 7");
                    imagePath = imageUri.getPath();
                }
                if (imagePath != null) {
                    imageFile = new File(imagePath);
                }
            } else {
                Log.e("finderrr", "finderrrr : 2");
                if ("com.android.externalstorage.documents".equals(imageUri.getAuthority())) {
                    Log.e("finderrr", "finderrrr : 3");
                    // Document ids look like "primary:Pictures/a.jpg", which becomes <external
                    // storage>/Pictures/a.jpg. Ids for other volumes leave imageFile null, so the
                    // result is 0.
                    String[] split = DocumentsContract.getDocumentId(imageUri).split(":");
                    if ("primary".equalsIgnoreCase(split[0])) {
                        imageFile = new File(Environment.getExternalStorageDirectory() + "/" + split[1]);
                    }
                } else if ("com.android.providers.downloads.documents".equals(imageUri.getAuthority())) {
                    Log.e("finderrr", "finderrrr : 4");
                    String id = DocumentsContract.getDocumentId(imageUri);
                    Log.e("DownloadId", " IDD >> " + id);
                    String finalPath = null;
                    // A "raw:" id already holds the path, as in "raw:/storage/x.jpg" →
                    // "/storage/x.jpg". Long.valueOf then throws on such an id in each attempt
                    // below, and the catch keeps this path.
                    if (id != null && id.startsWith("raw:")) {
                        finalPath = id.substring(4);
                    }
                    String[] contentUriPrefixesToTry = new String[]{"content://downloads/public_downloads", "content://downloads/my_downloads", "content://downloads/all_downloads"};
                    // Each download prefix is tried with the numeric id. A non-null result
                    // replaces finalPath and a null one keeps the previous value, so the last
                    // prefix that answers wins.
                    for (int prefixIndex = 0; prefixIndex < contentUriPrefixesToTry.length; prefixIndex++) {
                        try {
                            String path = queryDataColumn(context, ContentUris.withAppendedId(Uri.parse(contentUriPrefixesToTry[prefixIndex]), Long.valueOf(id).longValue()), null, null);
                            if (path == null) {
                                path = finalPath;
                            }
                            finalPath = path;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // When no path was found, the image is decoded in full and copied into the
                    // cache as temp_file.jpg, and the path of the URI returned for that copy is
                    // used.
                    if (TextUtils.isEmpty(finalPath)) {
                        try {
                            Uri cachedUri = saveBitmapToCache(context, MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri), "temp_file.jpg");
                            if (cachedUri != null) {
                                finalPath = cachedUri.getPath();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!TextUtils.isEmpty(finalPath)) {
                        imageFile = new File(finalPath);
                    }
                } else if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
                    Log.e("finderrr", "finderrrr : 5");
                    // Ids look like "image:42": the part before the colon picks the MediaStore
                    // table and the part after is matched against _id. For an unknown type the
                    // table stays null; the query then fails inside queryDataColumn, which returns
                    // null.
                    String[] parts = DocumentsContract.getDocumentId(imageUri).split(":");
                    String type = parts[0];
                    Uri contentUri = null;
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }
                    String mediaPath = queryDataColumn(context, contentUri, "_id=?", new String[]{parts[1]});
                    if (mediaPath != null) {
                        imageFile = new File(mediaPath);
                    }
                } else if ("com.google.android.apps.docs.storage".equals(imageUri.getAuthority())) {
                    // Copy the document into the cache so its exif data can be read from a file
                    String fullPath = new File(context.getCacheDir(), "tmp").getAbsolutePath();
                    // The document is copied in 4096-byte chunks into "tmp" in the cache, which
                    // each call overwrites. imageFile is set only after a full copy, so a failed
                    // read leaves it null.
                    FileOutputStream fileOutputStream = null;
                    InputStream inputStream = null;
                    ParcelFileDescriptor descriptor = null;
                    try {
                        descriptor = context.getContentResolver().openFileDescriptor(imageUri, "r");
                        if (descriptor != null) {
                            inputStream = new FileInputStream(descriptor.getFileDescriptor());
                            fileOutputStream = new FileOutputStream(fullPath);
                            byte[] buffer = new byte[4096];
                            while (true) {
                                int read = inputStream.read(buffer);
                                if (read == -1) {
                                    break;
                                }
                                fileOutputStream.write(buffer, 0, read);
                            }
                            imageFile = new File(fullPath);
                        }
                    } catch (IOException ignore) {
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    // The streams and the descriptor are closed separately so that one failing
                    // close can't skip the others.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (Throwable ignore) {
                        }
                    }
                    if (fileOutputStream != null) {
                        try {
                            fileOutputStream.close();
                        } catch (Throwable ignore) {
                        }
                    }
                    if (descriptor != null) {
                        try {
                            descriptor.close();
                        } catch (Throwable ignore) {
                        }
                    }
                }
            }
            if (imageFile != null) {
                try {
                    // EXIF values 3, 6 and 8 map to 180, 90 and 270 degrees; any other value,
                    // including a missing tag (0), leaves 0.
                    int exifOrientation = new ExifInterface(imageFile.getAbsolutePath()).getAttributeInt("Orientation", 0);
                    if (exifOrientation == 3) {
                        i = 180;
                    } else if (exifOrientation == 6) {
                        i = 90;
                    } else if (exifOrientation == 8) {
                        i = 270;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    String message = "An error occurred while getting the exif data: " + e.getMessage();
                    // The full stack trace is logged under the "SimpleCropView" tag only when
                    // Logger.debugEnabled is set.
                    if (Logger.debugEnabled) {
                        Log.e("SimpleCropView", message, e);
                    }
                }
            }
        }
        return i;
    }

    /**
     * Returns <Downloads>/Instore/tempgrids, falling back to the external storage root when the
     * public Downloads directory is null. If both are null the result is just "/tempgrids".
     */
    public static String getTempGridsPath() {
        StringBuilder sb = new StringBuilder();
        File downolad = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        if(downolad == null) {
            downolad = Environment.getExternalStorageDirectory();
        }
        return sb.append(downolad == null ? "" : downolad.getPath() + "/Instore").append("/tempgrids").toString();
    }
}
