package photo.editor.core.tools.square.dialog;

import android.app.Activity;
import android.content.DialogInterface;

/** "OK" on the service-stopped dialog: closes it, and the app with it when told to. */
public final class ServiceStoppedClickListener implements DialogInterface.OnClickListener {
    public final boolean closeApp;
    public final Activity activity;

    public ServiceStoppedClickListener(boolean closeApp, Activity activity) {
        this.closeApp = closeApp;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (closeApp) {
            activity.finishAffinity();
        }
    }
}
