/*
 * Shares the image the viewer shows to one fixed package, com.whatsapp. It first checks that the
 * package is installed. It then wraps the file in a content URI from the app's FileProvider and
 * sends it with a temporary read grant. A missing package or a failed send each end in a toast.
 */
package app.download.listeners;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_ViewDownloadedImage;

/**
 * Reposts the viewed image: sends it to WhatsApp through the app's FileProvider, the same way the
 * status viewer's repost button does.
 */
public final class RepostListener implements View.OnClickListener {
    public final Activity_ViewDownloadedImage activity;

    public RepostListener(Activity_ViewDownloadedImage viewer) {
        this.activity = viewer;
    }

    @Override
    public final void onClick(View v) {
        Activity_ViewDownloadedImage viewer = this.activity;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, so this call
            // both tests and stops: the toast shows and nothing is sent.
            viewer.getPackageManager().getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(viewer, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The authority is the package name plus ".provider". getUriForFile throws if the file
            // lies outside the provider's configured paths, which lands in the catch below.
            Uri uri = FileProvider.getUriForFile(viewer, viewer.getPackageName() + ".provider", new File(viewer.imagePath));
            Intent intent = new Intent(Intent.ACTION_SEND);
            // Without this grant the receiving app could not open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, viewer.getContentResolver().getType(uri));
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // setPackage sends the share straight to the package checked above instead of offering
            // a chooser.
            intent.setPackage("com.whatsapp");
            viewer.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(viewer, "Fail to sharing", Toast.LENGTH_SHORT).show();
        }
    }
}
