/*
 * A click on the creations list's back arrow runs the activity's own back handling, the same as
 * the system back key.
 */
package app.main.ui.creation.listener;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.creation.DPCreaterCreation_Activity;

/** Back arrow of the creations list. */
public final class CreationBackListener implements View.OnClickListener {
    public final DPCreaterCreation_Activity activity;

    public CreationBackListener(DPCreaterCreation_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
