/*
 * Shares the pager's current file, chosen by the activity's position field, through the system
 * chooser. The file is sent as a FileProvider content URI with a MIME type guessed from its
 * extension, together with promotional text that links to the app's store page.
 */
package app.viewer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.Activity_ImagePagerView;

public final class ShareClickListener implements View.OnClickListener {
    public final Activity_ImagePagerView activity;

    public ShareClickListener(Activity_ImagePagerView activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent share = new Intent(Intent.ACTION_SEND);
        // For a path ending "b.jpg" the extension "jpg" gives "image/jpeg", and an unrecognised
        // extension leaves the type null.
        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(activity.imagePaths.get(activity.position));
        String mimeType = fileExtension != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension) : null;
        share.setType(mimeType);
        File imageFile = new File(activity.imagePaths.get(activity.position));
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", imageFile);
        // The store link is built from this app's own package name, so it follows whatever id the
        // app is installed under.
        String sAux = "Get more status with this app \n";
        share.putExtra(Intent.EXTRA_TEXT, sAux + "Download Now \nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
        share.putExtra(Intent.EXTRA_STREAM, uri);
        activity.startActivity(Intent.createChooser(share, "Share via"));

    }
}
