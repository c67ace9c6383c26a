/*
 * Handles a click by asking another app to pick video content, giving the download folder as the
 * starting location, and launches that request from the stored downloads fragment.
 */
package app.download.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.Objects;

import common.text.StringAppender;

public final class BrowseFilesClickListener implements View.OnClickListener {

    public final DownloadsFragment fragment;

    public BrowseFilesClickListener(DownloadsFragment passedFragment) {
        this.fragment = passedFragment;
    }

    @Override public final void onClick(View v) {
        Fragment tabFragment = this.fragment;
        // A listener built without a fragment fails here with a NullPointerException, before any
        // intent is made.
        Objects.requireNonNull(tabFragment);
        File baseFilePath = new File(StringAppender.appendPath(new StringBuilder(), "/Download/Instore/Browser"));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setDataAndType(Uri.fromFile(baseFilePath), "video/*");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        tabFragment.startActivity(intent);
    }

}
