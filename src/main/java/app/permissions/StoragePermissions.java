/*
 * Holds the two Android storage permission names as one shared array.
 */
package app.permissions;

public class StoragePermissions  {
    public static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
}
