package common.text;

import android.os.Environment;

/**
 * Path helper of the browser's downloads panel.
 */
public final class StringAppender {

    private StringAppender() {
    }

    /**
     * Appends the external storage root and then path to builder, and returns the whole text. For
     * example "/Download/Instore/Browser" gives "/storage/emulated/0/Download/Instore/Browser".
     */
    public static String appendPath(StringBuilder builder, String path) {
        builder.append(Environment.getExternalStorageDirectory());
        builder.append(path);
        return builder.toString();
    }
}
