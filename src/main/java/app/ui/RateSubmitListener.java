/*
 * Handles the submit button of the settings screen's rating dialog. It closes the dialog, then
 * sends low ratings to the feedback screen and high ratings to the store page.
 */
package app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import java.util.Objects;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.FeedbackActivity;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.Setting_Activity;

public final class RateSubmitListener implements View.OnClickListener {
    public final Setting_Activity activity;
    public final Dialog dialog;
    public final RatingBar ratingBar;

    public RateSubmitListener(Setting_Activity setting_Activity, Dialog dialog2, RatingBar ratingBar2) {
        this.activity = setting_Activity;
        this.dialog = dialog2;
        this.ratingBar = ratingBar2;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        Setting_Activity setting_Activity = this.activity;
        Dialog dialog2 = this.dialog;
        RatingBar ratingBar2 = this.ratingBar;
        Objects.requireNonNull(setting_Activity);
        dialog2.dismiss();
        // Ratings of 3.0 or less, including 0 when nothing was picked, open FeedbackActivity; 3.5
        // and up go to the store page.
        if (ratingBar2.getRating() <= 3.0f) {
            intent = new Intent(setting_Activity, FeedbackActivity.class);
        } else {
            // Only the store path records check_rate; the feedback path leaves the flag as it was.
            setting_Activity.preferencesEditor.putBoolean("check_rate", true);
            setting_Activity.preferencesEditor.apply();
            // The store link names a literal package id instead of reading getPackageName().
            intent = new Intent("android.intent.action.VIEW").setData(Uri.parse("https://play.google.com/store/apps/details?id=videodownloader.hdvideodownloader.freevideodownloader"));
        }
        // The same startActivity call serves both branches, launching whichever intent was chosen
        // above.
        setting_Activity.startActivity(intent);
    }
}
