/*
 * Tries to open the com.facebook.katana app from the pager activity. It chooses one of two ways by
 * API level and shows an "App not found" toast when neither starts it.
 */
package app.download.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import java.util.Objects;

import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_Facebook_Pager;

// OpenFacebookAppListener.java — opens Facebook app if installed

public final class OpenFacebookAppListener implements View.OnClickListener {
    public final Activity_Facebook_Pager activity;

    @Override
    public final void onClick(View v) {
        Activity_Facebook_Pager pager = this.activity;
        Objects.requireNonNull(pager);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // API 30 and above
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("android-app://" + "com.facebook.katana"));
                pager.startActivity(intent);
                return;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            // Classic approach
            PackageManager pm = pager.getPackageManager();
            // This is null when the package is not installed or has no launcher activity, which
            // leads to the toast.
            Intent launchIntent = pm.getLaunchIntentForPackage("com.facebook.katana");
            if (launchIntent != null) {
                pager.startActivity(launchIntent);
                return;
            }
        }
        Toast.makeText(pager, "App not found", Toast.LENGTH_SHORT).show();
    }

    public OpenFacebookAppListener(Activity_Facebook_Pager pager) {
        this.activity = pager;
    }
}
