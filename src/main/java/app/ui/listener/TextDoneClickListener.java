/*
 * Ends ActivityText with a result: outputFile is set to Text_1.png in app-private storage,
 * saveTextImage is called, and what it returns is sent back to the caller.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityText;

public final class TextDoneClickListener implements View.OnClickListener {
    public final ActivityText activity;

    public TextDoneClickListener(ActivityText activityText) {
        this.activity = activityText;
    }

    @Override
    public final void onClick(View view) {
        // This is set before saveTextImage runs, and every tap reuses the same file name.
        activity.outputFile = new File(activity.getFilesDir(), "Text_1.png");
        Intent intent = new Intent();
        intent.putExtra("text_path", activity.saveTextImage());
        // The caller reads the path from the text_path extra.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
