/*
 * Opens the feedback screen from the settings screen with an explicit intent naming
 * FeedbackActivity. It is started from the settings activity, so the new screen joins the current
 * task.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.FeedbackActivity;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.Setting_Activity;

public final class OpenFeedbackListener implements View.OnClickListener {
    public final Setting_Activity activity;

    public OpenFeedbackListener(Setting_Activity setting_Activity) {
        this.activity = setting_Activity;
    }

    @Override
    public final void onClick(View view) {
        Setting_Activity setting_Activity = this.activity;
        // requireNonNull fails at once with a NullPointerException if the listener was built
        // without an activity.
        Objects.requireNonNull(setting_Activity);
        setting_Activity.startActivity(new Intent(setting_Activity, FeedbackActivity.class));
    }
}
