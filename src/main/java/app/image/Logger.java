/*
 * Logs at error level under a fixed tag only while debugEnabled, which starts false, is true.
 */
package app.image;

import android.util.Log;

public class Logger {

    public static boolean debugEnabled = false;

    public static void log(String message) {
        if (debugEnabled) {
            Log.e("SimpleCropView", message);
        }
    }
}
