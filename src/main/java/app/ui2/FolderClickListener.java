/*
 * Click handler for one folder row. It stores the folder key as the shared selected bucket, passes
 * the folder's first image to the adapter's optional item listener, then redraws every row so the
 * checkmark moves.
 */
package app.ui2;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.ModelImageData;

public final class FolderClickListener implements View.OnClickListener
{


    public FolderClickListener(FolderAdapter adapter, String folderKey, ModelImageData imageData)
    {
        this.adapter = adapter;
        this.folderKey = folderKey;
        this.imageData = imageData;
    }
    public final FolderAdapter adapter;
    public final String folderKey;
    public final ModelImageData imageData;

    @Override
    public final void onClick(View view)
    {
        // Set before the callback runs, so the listener already sees the new selection.
        adapter.appInstance.bucketId = folderKey;
        ItemClickListener<Object> itemClickListener = adapter.itemClickListener;
        if (itemClickListener != null)
        {
            itemClickListener.onItemClick(view, imageData);
        }
        // A full refresh is needed because the row that was checked before must also be unchecked.
        adapter.notifyDataSetChanged();
    }
}
