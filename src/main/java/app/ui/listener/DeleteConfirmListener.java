/*
 * Handles the confirm button of the delete dialog for ActivitySqMain. It closes the dialog, shows
 * a toast, removes every child view from dragSnapView and hides that view if it was visible.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import java.util.Objects;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final ActivitySqMain activity;

    
    public DeleteConfirmListener(ActivitySqMain activityMain) {
        this.activity = activityMain;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        ActivitySqMain activityMain = this.activity;
        Objects.requireNonNull(activityMain);
        // If dismiss throws, the method returns before the toast and the removal, so nothing is
        // deleted in that case.
        if (dialogInterface != null) {
            try {
                dialogInterface.dismiss();
            } catch (Exception ignored) {
                return;
            }
        }
        Toast.makeText(activityMain, "Deleted Successfully", Toast.LENGTH_SHORT).show();
        // invalidate after removeAllViews forces the now empty view to be drawn again.
        activityMain.dragSnapView.removeAllViews();
        activityMain.dragSnapView.invalidate();
        if (activityMain.dragSnapView.getVisibility() == View.VISIBLE) {
            activityMain.dragSnapView.setVisibility(View.INVISIBLE);
        }
    }
}
