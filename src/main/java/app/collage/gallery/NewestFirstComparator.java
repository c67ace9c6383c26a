/*
 * Orders files newest first by swapping the arguments: with a modified at 100 and b at 200,
 * compare(a, b) returns 1, so b sorts first.
 */
package app.collage.gallery;

import java.io.File;
import java.util.Comparator;

public final class NewestFirstComparator implements Comparator {

    public static final NewestFirstComparator INSTANCE = new NewestFirstComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        File file = (File) o1;
        File file2 = (File) o2;
        return Long.valueOf(file2.lastModified()).compareTo(Long.valueOf(file.lastModified()));
    }
}
