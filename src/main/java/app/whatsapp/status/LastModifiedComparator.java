/*
 * A shared comparator that orders File objects newest first by comparing the arguments swapped;
 * anything other than a File throws ClassCastException.
 */
package app.whatsapp.status;

import java.io.File;
import java.util.Comparator;

/** Sorts files newest-first by last-modified time. */
public final class LastModifiedComparator implements Comparator<Object> {
    public static final LastModifiedComparator byModified = new LastModifiedComparator();

    @Override
    public int compare(Object a, Object b) {
        return Long.compare(((File) b).lastModified(), ((File) a).lastModified());
    }
}
