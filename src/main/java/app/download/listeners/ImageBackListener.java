/*
 * Sends a tap on the back button to the image viewer activity's onBackPressed, giving it the same
 * effect as the system back key.
 */
package app.download.listeners;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_ViewDownloadedImage;

// ImageBackListener.java — handles back button for viewing image

public final class ImageBackListener implements View.OnClickListener {
    public final Activity_ViewDownloadedImage activity;

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }

    public ImageBackListener(Activity_ViewDownloadedImage viewer) {
        this.activity = viewer;
    }
}
