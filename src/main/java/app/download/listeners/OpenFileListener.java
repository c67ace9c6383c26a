/*
 * Opens the fragment's downloadedFilePath in a viewer chosen from the path text. A path with .mp4
 * goes to the in-app video player, one with .mp3 to an external audio app through a FileProvider
 * URI, and any other to the in-app image viewer. An empty path does nothing, and a path whose file
 * is gone shows a "Data Deleted." toast.
 */
package app.download.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_VideoPlay;
import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_ViewDownloadedImage;

// OpenFileListener.java — opens the downloaded file in an appropriate viewer

public final class OpenFileListener implements View.OnClickListener {
    public final FacebookDownloadFragment owner;

    @Override
    public final void onClick(View v) {
        FacebookDownloadFragment fragment = this.owner;

        // An empty path makes the click a no-op. A null path would throw here, outside any catch.
        if (!fragment.downloadedFilePath.equals("")) {
            if (new File(fragment.downloadedFilePath).exists()) {
                Intent viewerIntent;

                // The type is decided by contains, not endsWith, and .mp4 is tested first. A path
                // such as a.mp4.mp3 therefore opens in the video player.
                if (fragment.downloadedFilePath.contains(".mp4")) {
                    viewerIntent = new Intent(fragment.context, Activity_VideoPlay.class);
                    viewerIntent.putExtra("path", fragment.downloadedFilePath);
                } else if (fragment.downloadedFilePath.contains(".mp3")) {
                    try {
                        Intent mpegIntent = new Intent();
                        mpegIntent.setAction(Intent.ACTION_VIEW);
                        File audioFile = new File(fragment.downloadedFilePath);
                        // The authority is the package name plus .provider and has to match a
                        // declared FileProvider. Otherwise getUriForFile throws
                        // IllegalArgumentException, which is handled below.
                        mpegIntent.setDataAndType(
                                FileProvider.getUriForFile(
                                        fragment.context,
                                        fragment.requireActivity().getPackageName() + ".provider",
                                        audioFile
                                ),
                                "audio/*"
                        );
                        // Without this read grant, the receiving app cannot open the content URI.
                        mpegIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        fragment.startActivity(mpegIntent);
                        // This branch starts its own activity, so it returns early and skips the
                        // shared flags below.
                        return;
                    } catch (Exception ex) {
                        // Covers both a provider mismatch and the case where no app can handle
                        // audio.
                        Toast.makeText(
                                fragment.requireActivity(),
                                "Something went wrong...",
                                Toast.LENGTH_SHORT
                        ).show();
                        ex.printStackTrace();
                        return;
                    }
                } else {
                    // Image
                    viewerIntent = new Intent(fragment.context, Activity_ViewDownloadedImage.class);
                    viewerIntent.putExtra("path", fragment.downloadedFilePath);
                    viewerIntent.putExtra("check", "wp");
                }

                // REORDER_TO_FRONT brings an existing instance of the target activity forward
                // instead of stacking a new one. NO_ANIMATION skips the transition.
                viewerIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                viewerIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                fragment.startActivity(viewerIntent);
            } else {
                Toast.makeText(fragment.context, "Data Deleted.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public OpenFileListener(FacebookDownloadFragment fragment) {
        this.owner = fragment;
    }
}
