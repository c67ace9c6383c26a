/*
 * Shows a non-cancellable spinning progress dialog over an activity. The constructor builds the
 * dialog and its ViewProgressWheel. start() runs run() on a new thread, which posts a
 * DialogShowTask that shows the dialog and starts the wheel. dismiss() hides it again.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.progressview.ViewProgressWheel;

public class LoadingDialog extends Thread  {
    public Activity activity;
    public Dialog dialog;
    public ViewProgressWheel progressWheel;

    /**
     * Builds a title-less dialog with a transparent, undimmed window that neither back press nor
     * outside touches can cancel. Any exception is swallowed, so dialog or progressWheel can stay
     * null.
     */
    public LoadingDialog(Activity activity) {
        try {
            this.activity = activity;
            dialog = new Dialog(this.activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            View layout = this.activity.getLayoutInflater().inflate(R.layout.dialog_progress, null);
            dialog.setContentView(layout);
            progressWheel = (ViewProgressWheel) layout.findViewById(R.id.progress_wheel);
            progressWheel.setSpinSpeed(0.333f);
            progressWheel.setProgress(0.5f);
            progressWheel.setBarColor(androidx.core.content.ContextCompat.getColor(activity, R.color.loader));
        } catch (Exception e) {
        }
    }

    /**
     * Dismisses only while the dialog is showing; any error is ignored.
     */
    public void dismiss() {
        try {
            if ((dialog != null) && (dialog.isShowing())) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs on the started thread and only queues the show on the activity's UI thread through
     * runOnUiThread.
     */
    @Override
    public void run() {
        super.run();
        try {
            if (activity != null) {
                activity.runOnUiThread(new DialogShowTask(this));
            }
        } catch (Exception e) {
        }
    }
}
