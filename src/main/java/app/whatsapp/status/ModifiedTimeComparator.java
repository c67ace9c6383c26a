/*
 * Orders File objects newest first, the same way LastModifiedComparator does: a later lastModified
 * sorts earlier, and arguments that are not File objects throw.
 */
package app.whatsapp.status;

import java.io.File;
import java.util.Comparator;

/** Sorts files newest-first by last-modified time. */
public final class ModifiedTimeComparator implements Comparator<Object> {
    public static final ModifiedTimeComparator newestFirst = new ModifiedTimeComparator();

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((File) b).lastModified(), ((File) a).lastModified());
    }
}
