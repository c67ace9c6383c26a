/*
 * Click handler that cancels the dialog it was given, then opens the system app-details settings
 * page for this app and waits for a result under request code 101 on the held home activity.
 */
package app.grid.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.grid.common.activity.Activity_Grid_Home;

public final class AppSettingsClickListener implements View.OnClickListener {

    public final Activity_Grid_Home activity;
    public final Dialog dialog;

    public AppSettingsClickListener(Activity_Grid_Home activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }


    @Override
    public final void onClick(View view) {
        this.dialog.cancel();
        final Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // A package URI carrying this app's own package name selects which app's details page
        // opens.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        this.activity.startActivityForResult(intent, 101);
    }
}
