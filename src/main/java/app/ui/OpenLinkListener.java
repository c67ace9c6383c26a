/*
 * Opens the URL stored in the settings activity's pendingText, which GameAdCallback fills from the
 * server reply. Above API 23 it uses CustomTabActivityHelper with a default custom tab intent and
 * a WebviewFallback. On 23 and below it sends a plain VIEW intent. An ActivityNotFoundException
 * from either path shows a toast.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import java.util.Objects;

import androidx.browser.customtabs.CustomTabsIntent;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.Setting_Activity;
import videodownloader.hdvideodownloader.freevideodownloader.game.CustomTabActivityHelper;
import videodownloader.hdvideodownloader.freevideodownloader.game.WebviewFallback;

public final class OpenLinkListener implements View.OnClickListener {
    public final Setting_Activity activity;

    public OpenLinkListener(Setting_Activity setting_Activity) {
        this.activity = setting_Activity;
    }

    @Override
    public final void onClick(View view) {
        Setting_Activity setting_Activity = this.activity;
        Objects.requireNonNull(setting_Activity);
        try {
            // SDK_INT > M means API 24 or newer; a device on exactly 23 takes the plain-intent
            // path below.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                // The builder's intent carries the session key (null) and enables instant apps.
                CustomTabActivityHelper.openCustomTab(setting_Activity, new CustomTabsIntent.Builder().build(), Uri.parse(setting_Activity.pendingText), new WebviewFallback());
                return;
            }
            // This is a plain VIEW intent, so the system picks whichever installed app handles the
            // link.
            setting_Activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(setting_Activity.pendingText)));
        } catch (ActivityNotFoundException unused) {
            Toast.makeText(setting_Activity, "Something went wrong...", Toast.LENGTH_SHORT).show();
        }
    }
}
