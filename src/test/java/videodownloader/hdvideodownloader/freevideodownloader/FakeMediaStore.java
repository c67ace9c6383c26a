/*
 * Provides a media store whose state lives in two static lists shared across tests. Rows added to
 * photos are returned by query. Each insert appends a file to inserted and returns that file's
 * index as the row id, which openFile later uses to find the file. Both lists are static, so they
 * keep their contents between tests unless a test clears them.
 */
package videodownloader.hdvideodownloader.freevideodownloader;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store for tests: lists the photos a test adds, and stores inserted files
 * under external storage at their RELATIVE_PATH/DISPLAY_NAME, as the system does.
 */
public class FakeMediaStore extends ContentProvider {
    /**
     * Each array is one row, in the column order DATA, BUCKET_ID, BUCKET_DISPLAY_NAME;
     * MatrixCursor.addRow throws if an array does not have exactly three values.
     */
    public static final List<String[]> photos = new ArrayList<>();
    public static final List<File> inserted = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        // Projection, selection, arguments and sort order are ignored: every query returns all
        // photos in list order.
        MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
        for (String[] photo : photos) {
            cursor.addRow(photo);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File dir = new File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        dir.mkdirs();
        inserted.add(new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
        // The id is the new file's index, so the first insert returns the given URI with 0
        // appended, the second with 1.
        return ContentUris.withAppendedId(uri, inserted.size() - 1);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // parseId recovers the index. The file itself is only created here: mode "w" opens it
        // write-only with create and truncate, while "r" on a file never written throws
        // FileNotFoundException.
        return ParcelFileDescriptor.open(inserted.get((int) ContentUris.parseId(uri)),
                ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        // Reports one row changed but stores nothing.
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is reported as image/jpeg, videos included.
        return "image/jpeg";
    }
}
