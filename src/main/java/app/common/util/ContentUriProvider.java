package app.common.util;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Content URIs for saved files, and the grid size (columns x rows) that names the grid folders.
 */
public class ContentUriProvider {
    /** Columns and rows of the grid being saved; set by the grid screens. */
    public static int gridColumns;
    public static int gridRows;

    /** A content:// URI for the file, served by the FileProvider with the given authority. */
    public static Uri getUriForFile(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
