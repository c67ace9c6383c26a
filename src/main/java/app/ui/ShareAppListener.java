/*
 * Opens the system share sheet with a plain-text message and the app name as subject. The message
 * is the app's share string, followed by a newline and the store link for the current package.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;


import java.util.Objects;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.Setting_Activity;

public final class ShareAppListener implements View.OnClickListener {
    public final Setting_Activity activity;

    public ShareAppListener(Setting_Activity setting_Activity) {
        this.activity = setting_Activity;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        Objects.requireNonNull(context);
        // The leading newline puts the link on its own line after the message text.
        String str = "\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName();
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.SUBJECT", context.getString(videodownloader.hdvideodownloader.freevideodownloader.R.string.app_name));
        intent.putExtra("android.intent.extra.TEXT", context.getString(videodownloader.hdvideodownloader.freevideodownloader.R.string.share_app_message) + str);
        intent.setType("text/plain");
        // Wrapping the intent in createChooser shows the picker each time, even if the user has
        // set a default app for sharing.
        context.startActivity(Intent.createChooser(intent, "Share"));
    }
}
