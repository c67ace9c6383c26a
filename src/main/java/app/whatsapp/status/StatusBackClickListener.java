/*
 * Sends a click to the activity's onBackPressed, so it follows the same path as the system back
 * button.
 */
package app.whatsapp.status;

import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_Whatsapp_Status;

/** Click listener that forwards to the activity's back handling. */
public final class StatusBackClickListener implements android.view.View.OnClickListener {
    public final Activity_Whatsapp_Status activity;

    public StatusBackClickListener(Activity_Whatsapp_Status activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        activity.onBackPressed();
    }
}
