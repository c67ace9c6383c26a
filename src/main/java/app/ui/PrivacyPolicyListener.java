/*
 * Settings click handler that opens the privacy policy web page in whichever app handles a view
 * intent for that address. startActivity throws if no such app is installed.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.Setting_Activity;

public final class PrivacyPolicyListener implements View.OnClickListener {
    public final Setting_Activity activity;

    public PrivacyPolicyListener(Setting_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
            Intent intent = new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://privacy-policy.example/home"));
            activity.startActivity(intent);

    }
}
