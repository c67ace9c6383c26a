/*
 * Dialog button handler on the loading screen that opens the login screen and waits for its
 * result.
 */
package app.dp.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPLoading;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityLoginAuth;

public final class LoginNavigationClickListener implements DialogInterface.OnClickListener {
    public final ActivityDPLoading activity;

    public LoginNavigationClickListener(ActivityDPLoading activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Intent intent = new Intent(activity, ActivityLoginAuth.class);
        // The LogIn extra is true, and request code 10 is the value the loading activity's
        // onActivityResult receives for this launch. The dialog is not dismissed here.
        intent.putExtra("LogIn", true);
        activity.startActivityForResult(intent, 10);
    }
}
