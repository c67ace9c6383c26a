/*
 * Stateless dialog button handler that cancels its dialog. Because it holds no fields, the single
 * shared INSTANCE can serve any dialog.
 */
package app.dp.listeners;

import android.content.DialogInterface;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDpHistory;

public final class DismissCancelListener implements DialogInterface.OnClickListener {

    public static final DismissCancelListener INSTANCE = new DismissCancelListener();

    @Override
    public void onClick(DialogInterface dialog, int id) {
        int i = ActivityDpHistory.defaultResult;
        // cancel() runs the dialog's cancel listener, if one is set, before dismissing it.
        dialog.cancel();
    }
}
