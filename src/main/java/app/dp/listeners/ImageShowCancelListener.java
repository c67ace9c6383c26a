/*
 * Stateless, shared dialog button handler for the image screen. It only cancels the dialog, so one
 * INSTANCE serves every such dialog.
 */
package app.dp.listeners;

import android.content.DialogInterface;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPImageShow;

public final class ImageShowCancelListener implements DialogInterface.OnClickListener {

    public static final ImageShowCancelListener INSTANCE = new ImageShowCancelListener();

    @Override
    public void onClick(DialogInterface dialog, int id) {
        int i = ActivityDPImageShow.requestCode;
        // cancel() also runs the dialog's cancel listener, if one is set.
        dialog.cancel();
    }


}
