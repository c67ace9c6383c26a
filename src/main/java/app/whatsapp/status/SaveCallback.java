/*
 * A callback that saves the file at a path, given a Context.
 */
package app.whatsapp.status;

import android.content.Context;

public interface SaveCallback {
    void saveFile(String path, Context context);
}
