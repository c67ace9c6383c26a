/*
 * Forwards every tap on its view to SquareActivityCrop.onBackPressed, so the button acts the same
 * as the system Back key on the crop screen.
 */
package app.ui.listener;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.SquareActivityCrop;

public final class CropBackClickListener implements View.OnClickListener {
    public final SquareActivityCrop activity;

    public CropBackClickListener(SquareActivityCrop squareActivityCrop) {
        this.activity = squareActivityCrop;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
