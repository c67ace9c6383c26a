/*
 * Handles a click on the viewer's delete dialog, ignoring which button was pressed. It finds the
 * file in the download folder that matches the page shown, deletes it, asks the media scanner to
 * rescan that path, and then reloads the viewer. The pager's current index selects the item from
 * the host's media list at every step, so the list and the pager must agree when the dialog is
 * answered.
 */
package app.whatsapp.status;

import androidx.documentfile.provider.DocumentFile;
import android.os.Environment;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_ViewWhatsappImage;

public final class DeleteMediaListener implements android.content.DialogInterface.OnClickListener {
    public final Activity_ViewWhatsappImage activity;

    public DeleteMediaListener(Activity_ViewWhatsappImage activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        Activity_ViewWhatsappImage host = this.activity;
        try {
            if (host.mediaList != null && host.mediaList.size() != 0) {
                // The item path is resolved through DocumentFile only to get a URI string; the
                // name is the text after its last "%", or the whole string when there is no "%".
                String uripath = DocumentFile.fromSingleUri(host, Uri.parse(host.mediaList.get(host.viewPager.getCurrentItem()).path)).getUri().toString();
                String currFileName = uripath.split("%")[uripath.split("%").length - 1];
                File fileToDelete;
                // Up to Android 10 the name comes from the item path itself; later versions take
                // a saved item's own path, and a status's name split from the resolved string.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    File file = new File(host.mediaList.get(host.viewPager.getCurrentItem()).path);
                    fileToDelete = new File(Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/", file.getName());
                } else {
                    if (host.deleteFlag.equals("del")) {
                        fileToDelete = new File(host.mediaList.get(host.viewPager.getCurrentItem()).path);
                    } else {
                        String path = Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/" + currFileName;
                        fileToDelete = new File(path);
                    }
                }
                // Deletion and the rescan happen only for a file that exists, and a missing file
                // still falls through to the list update and the reload; the rescan lets the media
                // store drop the deleted path.
                if (fileToDelete.exists()) {
                    fileToDelete.delete();
                    MediaScannerConnection.scanFile(host, new String[]{String.valueOf(fileToDelete)}, null, MediaScanListener.INSTANCE);
                }
                try {
                    // Only the "del" flow removes the entry from the list; a failure here is
                    // logged and the reload below still runs.
                    if (!host.deleteFlag.equals("") && host.deleteFlag.equals("del")) {
                        host.mediaList.remove(host.viewPager.getCurrentItem());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (host.mediaList != null) {
                    // An emptied list closes the viewer; otherwise the activity finishes and
                    // restarts with its own intent, with both transitions disabled, so it is
                    // rebuilt from the current list.
                    if (host.mediaList.size() == 0) {
                        host.finish();
                    } else {
                        host.finish();
                        host.overridePendingTransition(0, 0);
                        host.startActivity(host.getIntent());
                        host.overridePendingTransition(0, 0);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as an index out of range, is only logged.
            e.printStackTrace();
        }
    }
}
