/*
 * Dialog button listener that leaves the collage editor: it clears the activity's current tool,
 * then finishes the activity.
 */
package app.collage;

import android.content.DialogInterface;

import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageView;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final ActivityCollageView activity;

    public ExitDialogListener(ActivityCollageView activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.activity.currentTool = null;
        this.activity.finish();
    }
}
