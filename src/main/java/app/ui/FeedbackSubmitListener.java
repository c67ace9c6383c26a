/*
 * Checks and sends the feedback form. If the title or description is empty, a message is chosen
 * and shown by the single toast at the end. Otherwise it gathers the app name, package name,
 * installed version name, device model and SDK level. It then shows the progress view, sets
 * isSending and queues a request on ClientVideoStatus's service. FeedbackActivityCallback receives
 * the result later, off this click.
 */
package app.ui;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import videodownloader.hdvideodownloader.freevideodownloader.R;

import videodownloader.hdvideodownloader.freevideodownloader.admodels.ClientVideoStatus;
import videodownloader.hdvideodownloader.freevideodownloader.admodels.ServiceVideoStatus;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.FeedbackActivity;

public final class FeedbackSubmitListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackSubmitListener(FeedbackActivity feedbackActivity) {
        this.activity = feedbackActivity;
    }

    @Override
    public final void onClick(View view) {
        FeedbackActivity feedbackActivity;
        String str;
        // The title is checked first, so when both fields are empty only the title message
        // appears; text made only of spaces counts as filled.
        if (this.activity.titleEdit.getText().toString().equalsIgnoreCase("")) {
            feedbackActivity = this.activity;
            str = "Please fill the title";
        } else if (this.activity.descriptionEdit.getText().toString().equalsIgnoreCase("")) {
            feedbackActivity = this.activity;
            str = "Please fill the description";
        } else {
            PackageInfo packageInfo = null;
            try {
                // Flags of 0 ask for the basic PackageInfo, which is enough to read versionName.
                packageInfo = this.activity.getPackageManager().getPackageInfo(this.activity.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String str2 = packageInfo.versionName;
            String string = this.activity.getResources().getString(R.string.app_name);
            int i = Build.VERSION.SDK_INT;
            String str3 = Build.MODEL;
            String packageName = this.activity.getPackageName();
            // The SDK level is sent as text, for example 33 becomes "33".
            String valueOf = String.valueOf(i);
            String obj = this.activity.titleEdit.getText().toString();
            String obj2 = this.activity.descriptionEdit.getText().toString();
            FeedbackActivity feedbackActivity2 = this.activity;
            // Ignore repeated taps while a submission is in progress
            if (!feedbackActivity2.isSending) {
                FeedbackActivity feedbackActivity3 = this.activity;
                feedbackActivity3.progressView.setVisibility(View.VISIBLE);
                FeedbackActivity feedbackActivity4 = this.activity;
                // The flag is set before the request is queued, so a second tap that arrives
                // before the callback already sees it.
                feedbackActivity4.isSending = true;
                // Arguments are passed by position, so their order must match the sendfeedback
                // declaration: app name, package, title, description, model, SDK level, version.
                ClientVideoStatus.getClientfeedback().create(ServiceVideoStatus.class).sendfeedback(string, packageName, obj, obj2, str3, valueOf, str2).enqueue(new FeedbackActivityCallback(this.activity));
                return;
            }
            return;
        }
        Toast.makeText(feedbackActivity, str, Toast.LENGTH_SHORT).show();
    }
}
