/*
 * Click handler that tries to open the Instagram app and shows an "App not found" toast when it
 * cannot.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain;

public final class InstagramOpenListener implements View.OnClickListener {
    public final ActivityHomeMain activity;

    public InstagramOpenListener(ActivityHomeMain activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;

        // Above Q (API 29), meaning API 30 and later, a view intent with an android-app URI naming
        // the package is sent. If no activity takes it, startActivity throws and the catch shows
        // the toast.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("android-app://" + "com.instagram.android"));
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, "App not found", Toast.LENGTH_SHORT).show();
            }

        } else {
            // Earlier versions ask for the package's launch intent, which is null when the package
            // is not installed.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.instagram.android");
            if (intent != null) {
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "App not found", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
