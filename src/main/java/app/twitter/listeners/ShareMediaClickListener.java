/*
 * Shares the activity's last saved file through the system chooser. The file is sent as a content
 * URI from the app's FileProvider, with a MIME type guessed from its extension. An empty path does
 * nothing, a missing file shows a toast, and any exception is printed.
 */
package app.twitter.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.twitter_module.ui.TwitterMainActivity;

public final class ShareMediaClickListener implements View.OnClickListener {
    public final TwitterMainActivity activity;

    public ShareMediaClickListener(TwitterMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            if (!activity.savedFilePath.equals("")) {
                if (new File(activity.savedFilePath).exists()) {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    // For a path ending "tweetPosts_1.mp4" the extension is "mp4" and the type
                    // "video/mp4"; an unknown extension leaves the type null.
                    String fileExtension = MimeTypeMap.getFileExtensionFromUrl(activity.savedFilePath);
                    String mimeType = fileExtension != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension) : null;
                    share.setType(mimeType);

                    File imageFile = new File(activity.savedFilePath);
                    // The authority is the package name plus ".provider", which must match the
                    // FileProvider declared for the app or the call throws.
                    Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", imageFile);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    activity.startActivity(Intent.createChooser(share, "Share via"));
                } else {
                    Toast.makeText(activity, "Data Deleted.", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
