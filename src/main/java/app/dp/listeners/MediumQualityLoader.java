/*
 * Retry click handler for the medium-quality screen. It resets the view state and reloads the
 * user's profile picture with Picasso into the PhotoView. The spinner, label and button go to
 * AdLoadingIndicatorListener, which updates them when the load finishes.
 */
package app.dp.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.ybq.android.spinkit.SpinKitView;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityMediumQuality;

public final class MediumQualityLoader implements View.OnClickListener {

    public final ActivityMediumQuality activity;
    public final Button button;
    public final TextView label;
    public final SpinKitView spinner;
    public final PhotoView photoView;

    public MediumQualityLoader(final ActivityMediumQuality activity, final Button button,
                               final TextView label, final SpinKitView spinner,
                               final PhotoView photoView) {
        this.activity=activity;
        this.button=button;
        this.label=label;
        this.spinner=spinner;
        this.photoView=photoView;
    }

    @Override
    public void onClick(View view) {
        try {
            // The retry button is hidden while loading, so taps cannot start overlapping loads
            // until the indicator listener shows it again.
            button.setVisibility(View.GONE);
            // The label gets the error text and is made visible before the load starts.
            label.setText("Error on loading image");
            spinner.setVisibility(View.VISIBLE);
            label.setVisibility(View.VISIBLE);
            // Picasso loads asynchronously and reports to the listener. The catch swallows
            // synchronous failures, such as a missing user, which leaves the spinner showing.
            com.squareup.picasso.Picasso.get().load(activity.user.getProfile_pic_url()).into(photoView, new AdLoadingIndicatorListener(activity, spinner, label, button));
        } catch (Exception e) {
        }
    }
}
