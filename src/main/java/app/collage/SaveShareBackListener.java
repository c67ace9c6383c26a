/*
 * Click listener for the save-and-share screen that routes a tap to the activity's onBackPressed,
 * so the button acts like the back action.
 */
package app.collage;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.collage.Activity_SaveAndShare;

public final class SaveShareBackListener implements View.OnClickListener {
    public final Activity_SaveAndShare saveAndShare;

    public SaveShareBackListener(Activity_SaveAndShare saveAndShare) {
        this.saveAndShare = saveAndShare;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.saveAndShare.onBackPressed();
    }
}
