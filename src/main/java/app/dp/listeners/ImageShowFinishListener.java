/*
 * Dialog button handler that closes the dialog and then ends the image screen.
 */
package app.dp.listeners;

import android.content.DialogInterface;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPImageShow;

public final class ImageShowFinishListener implements DialogInterface.OnClickListener {

    public final ActivityDPImageShow activity;

    public ImageShowFinishListener(final ActivityDPImageShow activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismissing first keeps the dialog from outliving the finishing activity and leaking its
        // window.
        dialog.dismiss();
        activity.finish();
    }
}
