/*
 * Shows toasts, and closes and forgets the one AlertDialog kept in dialog.
 */
package photo.editor.core.tools.square.dialog;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows the editor's short messages, and holds the one alert dialog it keeps open.
 */
public class ToastHelper {
    public AlertDialog dialog;

    public void show(Activity activity, String message) {
        // A long toast only while the activity exists and is not finishing; otherwise nothing is
        // shown.
        if (activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    public void showMessage(Context context, String message) {
        // A short toast, with no check on the context.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a second call does nothing.
        dialog = null;
    }
}
