/*
 * Shows a rating dialog from the settings screen unless the check_rate preference is already true,
 * in which case it only shows a toast. The dialog has a transparent background and no title. Its
 * not-now button closes it through DismissDialogListener. Its submit button passes the dialog and
 * rating bar to RateSubmitListener.
 */
package app.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.Toast;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.Setting_Activity;

public final class RateUsListener implements View.OnClickListener {
    public final Setting_Activity activity;

    public RateUsListener(Setting_Activity setting_Activity) {
        this.activity = setting_Activity;
    }

    @Override
    public final void onClick(View view) {
        Setting_Activity setting_Activity = this.activity;
        if (setting_Activity.ratingPreferences.getBoolean("check_rate", false)) {
            Toast.makeText(setting_Activity, "Already Give Rate", Toast.LENGTH_SHORT).show();
            return;
        }
        Dialog dialog = new Dialog(setting_Activity);
        // Color 0 is fully transparent, so the layout's own background shows instead of the
        // window's default one.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The no-title feature must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rate_us_dailog);
        // With cancelling turned off, back presses and taps outside do nothing, so the only ways
        // out are the two buttons wired below.
        dialog.setCancelable(false);
        RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.rating_bar);
        dialog.findViewById(R.id.txtnotnow).setOnClickListener(new DismissDialogListener(dialog));
        dialog.findViewById(R.id.txtsubmit).setOnClickListener(new RateSubmitListener(setting_Activity, dialog, ratingBar));
        dialog.show();
    }
}
