/*
 * Orders File objects by last-modified time, newest first.
 */
package app.home.listeners;

import java.io.File;
import java.util.Comparator;

public final class NewestFirstFileComparator implements Comparator {
    public static final NewestFirstFileComparator instance = new NewestFirstFileComparator();

    @Override
    public final int compare(Object a, Object b) {
        File fileA = (File) a;
        File fileB = (File) b;
        // The arguments are swapped: with a at 100 and b at 200 this returns a positive value, so
        // a sorts after b. Missing files report 0 and fall to the end.
        return Long.valueOf(fileB.lastModified()).compareTo(Long.valueOf(fileA.lastModified()));
    }
}
