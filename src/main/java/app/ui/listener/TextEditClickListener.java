/*
 * After hiding ActivityText's panels, opens ActivityEditTextDialog for a result, passing the
 * current preview text in the edit_text extra; the reply comes back to the activity under request
 * code 555.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityEditTextDialog;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityText;

public final class TextEditClickListener implements View.OnClickListener {
    public final ActivityText activity;

    public TextEditClickListener(ActivityText activityText) {
        this.activity = activityText;
    }

    @Override
    public final void onClick(View view) {
        try {
            activity.hideAllViews(null);
            Intent intent = new Intent(activity, ActivityEditTextDialog.class);
            intent.putExtra("edit_text", activity.previewText.getText().toString());
            // Any exception, such as the target activity not being found, is swallowed, and then
            // no dialog opens even though the panels may already be hidden.
            activity.startActivityForResult(intent, 555);
        } catch (Exception e) {}
    }
}
