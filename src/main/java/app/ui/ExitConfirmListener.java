/*
 * Confirms leaving from the exit screen by finishing that activity and every activity below it in
 * the same task.
 */
package app.ui;

import android.view.View;

import java.util.Objects;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ExitAppActivity;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

public final class ExitConfirmListener implements View.OnClickListener {
    public final ExitAppActivity activity;

    public ExitConfirmListener(ExitAppActivity exitAppActivity) {
        this.activity = exitAppActivity;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(this.activity);
        // Raises the shared isShowingAd flag before finishing; InterstitialAdListener and
        // SplashInterstitialLoader also write this flag around full-screen ads.
        MyApplication.appOpenManager.isShowingAd = true;
        this.activity.finishAffinity();
    }
}
