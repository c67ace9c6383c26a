package app.dp.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityMediumQuality;

/**
 * onSuccess() hides the spinner and status text. onError() shows an error message and reveals the retry button.
 * The activity argument is not kept.
 */
public class AdLoadingIndicatorListener implements com.squareup.picasso.Callback {
    public final Button retryButton;
    public final SpinKitView spinner;
    public final TextView statusText;

    public AdLoadingIndicatorListener(ActivityMediumQuality activity, SpinKitView spinner, TextView statusText, Button retryButton) {
        this.spinner = spinner;
        this.statusText = statusText;
        this.retryButton = retryButton;
    }

    @Override
    public void onSuccess() {
        this.spinner.setVisibility(View.GONE);
        this.statusText.setVisibility(View.GONE);
    }

    @Override
    public void onError(Exception e) {
        this.spinner.setVisibility(View.GONE);
        // On error the status text stays visible with this message; on success it is hidden.
        this.statusText.setText("Error on loading image");
        this.retryButton.setVisibility(View.VISIBLE);
    }
}
