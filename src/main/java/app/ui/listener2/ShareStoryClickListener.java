/*
 * Shares a downloaded story file through the system share sheet. It rebuilds the stored file name
 * from the item's media type and id, wraps the file in a FileProvider content URI, and starts a
 * chooser.
 */
package app.ui.listener2;

import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.login.AdapterStoriesOfInstagram;
import videodownloader.hdvideodownloader.freevideodownloader.login.model.ModelItem;

public final class ShareStoryClickListener implements View.OnClickListener {
    public final AdapterStoriesOfInstagram adapter;
    public final ModelItem item;

    public ShareStoryClickListener(AdapterStoriesOfInstagram adapter, ModelItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View it) {
        try {
            File file;
            // The naming must match the one DeleteStoryConfirmListener uses. For example, id 123
            // with media type 2 gives story_123.mp4 in adapter.file_path, and any other type gives
            // story_123.png.
            if (item.getMedia_type() == 2) {
                file = new File(adapter.file_path, "story_" + item.getId() + ".mp4");
            } else {
                file = new File(adapter.file_path, "story_" + item.getId() + ".png");
            }
            Intent share = new Intent(Intent.ACTION_SEND);
            // The MIME type comes from the adapter's getMimeType, applied to the full path string.
            share.setType(adapter.getMimeType(String.valueOf(file)));
            // The authority is the package name plus ".provider", and it must match the manifest's
            // FileProvider entry. A file outside the provider's configured paths makes
            // getUriForFile throw, which the catch below absorbs.
            share.putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(adapter.mContext, adapter.mContext.getPackageName() + ".provider", file));
            adapter.mContext.startActivity(Intent.createChooser(share, "Share via"));
        } catch (Exception e) {
            // Failures are only printed, so a failed share shows nothing to the user.
            e.printStackTrace();
        }
    }
}
