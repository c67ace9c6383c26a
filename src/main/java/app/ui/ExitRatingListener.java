/*
 * Reacts to a rating picked on the exit screen by storing it as a whole number in the activity and
 * routing the user by its value. Ratings of 1 to 3 open the activity's contact screen. Ratings of
 * 4 or 5 record the check_rate flag and open the app's store page by package name, with a toast if
 * no app can handle the link. Any other value, such as 0, only shows a toast.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.RatingBar;
import android.widget.Toast;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ExitAppActivity;

public final class ExitRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final ExitAppActivity activity;

    public ExitRatingListener(ExitAppActivity exitAppActivity) {
        this.activity = exitAppActivity;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        ExitAppActivity exitAppActivity = this.activity;
        // The cast truncates, so a half-star value like 3.5 becomes 3 and takes the contact path;
        // the callback's own rating argument is ignored and the bar is read again instead.
        exitAppActivity.rateCount = (int) exitAppActivity.ratingBar.getRating();
        int i = this.activity.rateCount;
        // Low ratings open the contact screen, high ratings open the store page
        if (i == 1 || i == 2 || i == 3) {
            this.activity.openContactUs();
        } else if (i == 4) {
            // apply writes the flag in the background; RateUsListener checks a check_rate flag to
            // avoid asking for a rating again.
            this.activity.rateEditor.putBoolean("check_rate", true);
            this.activity.rateEditor.apply();
            try {
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName())));
            } catch (ActivityNotFoundException unused) {
                Toast.makeText(this.activity.getApplicationContext(), "Unable to open the store page", Toast.LENGTH_SHORT).show();
            }
        } else if (i != 5) {
            Toast.makeText(this.activity.getApplicationContext(), "No Point", Toast.LENGTH_SHORT).show();
        } else {
            this.activity.rateEditor.putBoolean("check_rate", true);
            this.activity.rateEditor.apply();
            try {
                this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName())));
            } catch (ActivityNotFoundException unused2) {
                Toast.makeText(this.activity.getApplicationContext(), "Unable to open the store page", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
