/*
 * Sends one downloaded file to another app through a share chooser.
 */
package app.video.modules.downloaded;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.postdownloader.AdapterDownloadedShort;

/**
 * Shares the tapped file through a chooser; the type comes from the file's extension.
 */
public final class ItemShareClickListener implements View.OnClickListener {
    public final AdapterDownloadedShort adapter;
    public final int position;

    public ItemShareClickListener(AdapterDownloadedShort adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        try {
            String path = adapter.strings.get(position);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType(AdapterDownloadedShort.getShareType(path));
            // The authority is the package name plus ".provider". A path outside the provider's
            // configured folders makes getUriForFile throw, and an out-of-range position throws at
            // get; the catch below logs either one instead of crashing.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(adapter.mContext, adapter.mContext.getPackageName() + ".provider", new File(path)));
            adapter.mContext.startActivity(Intent.createChooser(share, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
