/*
 * Opens WhatsApp from the status screen and picks the launch method by Android version.
 */
package app.whatsapp.status;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_Whatsapp_Status;

/** Click listener that opens WhatsApp, or shows a toast when it cannot be found. */
public final class OpenWhatsappListener implements android.view.View.OnClickListener {
    public final Activity_Whatsapp_Status activity;

    public OpenWhatsappListener(Activity_Whatsapp_Status activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        Context host = this.activity;
        String packagename = "com.whatsapp";

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("android-app://" + packagename));
                host.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(host, "Whatsapp not found", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Up to Android 10 it uses the package manager's launch intent, which is null when the
            // package is not installed or has no launcher entry.
            Intent intent = host.getPackageManager().getLaunchIntentForPackage(packagename);
            if (intent != null) {
                host.startActivity(intent);
            } else {
                Toast.makeText(host, "App not found", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
