/*
 * Shares the image at ViewImageActivity's mImgPath through the system chooser. It takes the MIME
 * type from the activity's getMimeType, wraps the file in a FileProvider content URI under the
 * package's ".provider" authority, and attaches that URI as the stream.
 */
package app.ui.listener2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.login.ViewImageActivity;

public final class ViewImageShareClickListener implements View.OnClickListener {
    public final ViewImageActivity activity;

    public ViewImageShareClickListener(ViewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        try {
            String mimeType = activity.getMimeType(activity.mImgPath);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType(mimeType);
            File mediaFile = new File(activity.mImgPath);
            // getUriForFile throws if the path lies outside the provider's configured paths.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", mediaFile);

            share.putExtra(Intent.EXTRA_STREAM, uri);


            activity.startActivity(Intent.createChooser(share, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
