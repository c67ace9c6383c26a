/*
 * Click handler for the contact form's send button. It checks that title and description are
 * filled, gathers app and device details, and posts them through the Retrofit feedback service.
 * The activity's isSending flag and progress view are shared with FeedbackCallback, which resets
 * them when the call ends, so taps while a call is pending do nothing.
 */
package app.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ContactUsActivity;
import videodownloader.hdvideodownloader.freevideodownloader.feedback.FeedbackClient;
import videodownloader.hdvideodownloader.freevideodownloader.feedback.FeedbackService;

public final class ContactSendClickListener implements View.OnClickListener {

    public final ContactUsActivity activity;

    public ContactSendClickListener(ContactUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Only an empty title is rejected; text made of spaces passes this check. The description
        // is checked next, each with its own toast.
        if (activity.titleEdit.getText().toString().equalsIgnoreCase("")) {
            Toast.makeText(activity, activity.getResources().getString(R.string.TITLE_TEXT_SET_PRE_CONDITION), Toast.LENGTH_SHORT).show();
        } else {
            if (!activity.descriptionEdit.getText().toString().equalsIgnoreCase("")) {
                PackageInfo packageinfo = null;
                try {
                    // Reads this app's own package info with no extra flags; only its version name
                    // is used.
                    packageinfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                String version = packageinfo.versionName;

                String appName = activity.getResources().getString(R.string.app_name);
                int sdkVersion = Build.VERSION.SDK_INT;
                String deviceModel = Build.MODEL;
                String packagename = activity.getPackageName();
                // The SDK level is sent as text, e.g. API 33 becomes "33".
                String systemOverallVersion = String.valueOf(sdkVersion);
                String title = activity.titleEdit.getText().toString();
                String description = activity.descriptionEdit.getText().toString();


                // Blocks repeat taps while a request is in flight. FeedbackCallback clears the
                // flag when the request ends.
                if (!activity.isSending) {
                    activity.progressView.setVisibility(View.VISIBLE);
                    activity.isSending = true;


                    // Arguments follow the service's parameter order: app name, package, title,
                    // description, model, SDK level, version name. enqueue returns at once, and
                    // the result arrives in FeedbackCallback.
                    FeedbackClient.getClientfeedback().create(FeedbackService.class)
                            .sendfeedback(appName, packagename, title, description, deviceModel, systemOverallVersion, version)
                            .enqueue(new FeedbackCallback(activity));
                }
            } else {
                Toast.makeText(activity,
                        activity.getResources().getString(R.string.DESCRIPTION_TEXT_SET_PRE_CONDITION),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
