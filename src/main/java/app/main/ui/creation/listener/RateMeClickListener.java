/*
 * Opens the store listing for this app's package, first through a market: link to an installed
 * store app. When no activity handles that link, it opens the same listing as a web page in the
 * browser.
 */
package app.main.ui.creation.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.creation.Activity_Share;

/** Opens the app's store page, in the store app or else in the browser. */
public final class RateMeClickListener implements View.OnClickListener {
    public final Activity_Share activity;

    public RateMeClickListener(Activity_Share activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String packageName = activity.getPackageName();
        try {
            // startActivity throws ActivityNotFoundException when nothing handles the market
            // scheme, which selects the web fallback.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
