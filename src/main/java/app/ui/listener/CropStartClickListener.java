/*
 * Starts a new CropSaveTask for SquareActivityCrop on each tap, since an AsyncTask instance can
 * run only once; any exception thrown while starting it is dropped.
 */
package app.ui.listener;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.SquareActivityCrop;

public final class CropStartClickListener implements View.OnClickListener {
    public final SquareActivityCrop activity;

    public CropStartClickListener(SquareActivityCrop squareActivityCrop) {
        this.activity = squareActivityCrop;
    }

    @Override
    public final void onClick(View view) {
        try {
            new CropSaveTask(activity).execute(new Void[0]);
        } catch (Exception e) {}
    }
}
