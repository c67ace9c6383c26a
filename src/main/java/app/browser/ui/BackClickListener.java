/*
 * Click listener that forwards a tap to the browser activity's onBackPressed, so an on-screen
 * control acts like the system back key.
 */
package app.browser.ui;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.browser.BrowserMainActivity;

public final class BackClickListener implements View.OnClickListener {

    public final BrowserMainActivity activity;

    public BackClickListener(BrowserMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
