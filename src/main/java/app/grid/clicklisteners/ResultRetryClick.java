package app.grid.clicklisteners;

import android.content.DialogInterface;

import videodownloader.hdvideodownloader.freevideodownloader.grid.new_grid.activity.ActivityResultGrid;

public final class ResultRetryClick implements DialogInterface.OnClickListener {
    public final ActivityResultGrid activity;

    public ResultRetryClick(ActivityResultGrid activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Every retry creates a new SaveImagesTask and runs it with an empty argument array.
        activity.new SaveImagesTask(activity).execute(new String[0]);
    }
}
