package app.ui.listener2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.login.ViewImageActivity;

/**
 * Reposts the image at mImgPath: hands it to the Instagram app. Without that app a toast says so.
 */
public final class ViewImageRepostClickListener implements View.OnClickListener {
    public final ViewImageActivity activity;

    public ViewImageRepostClickListener(ViewImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType(activity.getMimeType(activity.mImgPath));
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(activity.mImgPath));
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            share.setPackage("com.instagram.android");
            activity.startActivity(share);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "Instagram is not installed", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
