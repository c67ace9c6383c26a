/*
 * Click listener that sends a tap on a collage screen button to the activity's onBackPressed, so
 * the button acts like the back action.
 */
package app.collage;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageView;

public final class BackClickListener implements View.OnClickListener {
    public final ActivityCollageView activity;

    public BackClickListener(ActivityCollageView activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
