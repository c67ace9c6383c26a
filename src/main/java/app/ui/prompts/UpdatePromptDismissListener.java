/*
 * Dialog button handler that closes an update prompt and saves that it should not be shown again.
 */
package app.ui.prompts;

import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class UpdatePromptDismissListener implements DialogInterface.OnClickListener {

    public final SharedPreferences prefs;

    public UpdatePromptDismissListener(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // commit() stores showupdate=false synchronously, so the next read of that key already
        // sees false.
        prefs.edit().putBoolean("showupdate", false).commit();
    }
}
