/*
 * Dialog button handler that dismisses the dialog and then starts SaveImageTask on
 * ActivitySqMain's canvasLayout with both of its flags set to true.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.widget.FrameLayout;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;

public final class DialogConfirmClickListener implements DialogInterface.OnClickListener {
    public final ActivitySqMain activity;

    public DialogConfirmClickListener(ActivitySqMain activitySqMain) {
        this.activity = activitySqMain;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            try {
                // If dismissing throws, the handler returns at once and no save is started.
                dialogInterface.dismiss();
            } catch (Exception e) {
                return;
            }
        }
        try {
            MyApplication applicationContext = (MyApplication) activity.getApplicationContext();
        } catch (Exception e) {}
        // SaveImageTask is an inner class of ActivitySqMain, so it is created through the activity
        // instance; canvasLayout is its single parameter.
        activity.new SaveImageTask(true, true).execute(new FrameLayout[]{activity.canvasLayout});
    }
}
