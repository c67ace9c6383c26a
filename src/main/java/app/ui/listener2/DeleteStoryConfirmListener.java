package app.ui.listener2;

import android.content.DialogInterface;
import android.view.View;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.login.AdapterStoriesOfInstagram;
import videodownloader.hdvideodownloader.freevideodownloader.login.model.ModelItem;

/**
 * Rebuilds the file name with the same story_<id> scheme used by ShareStoryClickListener. Both
 * must change together.
 */
public final class DeleteStoryConfirmListener implements DialogInterface.OnClickListener {
    public final AdapterStoriesOfInstagram adapter;
    public final ModelItem item;
    public final AdapterStoriesOfInstagram.ViewHolder holder;

    public DeleteStoryConfirmListener(AdapterStoriesOfInstagram adapter, ModelItem item, AdapterStoriesOfInstagram.ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        File file;
        // media type 2 is a video story, everything else is stored as an image
        if (item.getMedia_type() == 2) {
            file = new File(adapter.file_path, "story_" + item.getId() + ".mp4");
        } else {
            file = new File(adapter.file_path, "story_" + item.getId() + ".png");
        }
        // The row switches back to the download state only when the file is no longer on disk.
        if (file.exists() && !file.delete()) {
            return;
        }
        holder.ll_download_show.setVisibility(View.GONE);
        holder.tv_download.setVisibility(View.VISIBLE);
        // Rebinds every row, not only the one whose file was removed.
        adapter.notifyDataSetChanged();
    }
}
