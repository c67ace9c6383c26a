package photo.editor.core.tools.square.dialog;

import android.app.Activity;
import android.content.DialogInterface;

/** "Cancel" on the update dialog: closes it and goes on. */
public final class CancelUpdateClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public CancelUpdateClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
