/*
 * Orders File objects by last-modified time, newest first. With A modified at 200 and B at 100,
 * compare(A, B) is negative, so A sorts before B. Non-File arguments throw ClassCastException.
 */
package app.download.listeners;

import java.io.File;
import java.util.Comparator;

public final class FileDateComparator implements Comparator {
    public static final FileDateComparator INSTANCE = new FileDateComparator();

    @Override
    public final int compare(Object first, Object second) {
        File firstFile = (File) first;
        File secondFile = (File) second;
        int defaultPosition = DownloadedFragment.DEFAULT_POSITION;

        // newest first
        return Long.valueOf(secondFile.lastModified()).compareTo(firstFile.lastModified());

    }
}
