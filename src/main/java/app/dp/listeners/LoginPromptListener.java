/*
 * Dialog button handler on the image screen that starts the login screen and waits for its result.
 */
package app.dp.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPImageShow;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityLoginAuth;

public final class LoginPromptListener implements DialogInterface.OnClickListener {

    public final ActivityDPImageShow activity;

    public LoginPromptListener(final ActivityDPImageShow activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The "LogIn" extra is set to true. The result returns to this activity's onActivityResult
        // under request code 10, which tells it apart from other requests.
        activity.startActivityForResult(new Intent(activity, ActivityLoginAuth.class).putExtra("LogIn", true), 10);
    }
}
