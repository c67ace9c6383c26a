package videodownloader.hdvideodownloader.freevideodownloader.grid.common.utils;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

/**
 * Static state shared by the grid, panorama and collage screens: the slices of the last split,
 * the chosen columns and rows, and the collage picker mode.
 */
public class ContentUriProvider {

    /** Uris of the slices of the last grid or panorama split, row by row. */
    public static ArrayList<Uri> sliceUris;
    public static int columns = 3;
    public static int rows = 3;
    public static int collageMode;

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** A content uri for the file, served by the FileProvider registered under the authority. */
    public static Uri getUriForFile(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
