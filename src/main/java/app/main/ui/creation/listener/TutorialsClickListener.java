/*
 * Shows a dialog with the tutorial title and step text taken from string resources.
 */
package app.main.ui.creation.listener;

import android.app.AlertDialog;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.creation.Activity_Share;

/** Shows how a profile picture is made, step by step. */
public final class TutorialsClickListener implements View.OnClickListener {
    public final Activity_Share activity;

    public TutorialsClickListener(Activity_Share activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The OK button has a null listener, so it only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dp_tutorial_title)
                .setMessage(R.string.dp_tutorial_steps)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
