/*
 * Click handler for one thumbnail in the folder image grid. It rejects an image whose view has no
 * drawable. Otherwise it adds the image to the app-wide selection unless the selection already
 * holds exactly one. It then bumps that image's counter, redraws its row and calls the optional
 * click callback.
 */
package app.ui2;

import android.view.View;
import android.widget.Toast;

import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.ModelImageData;

public final class PhotoSelectClickListener implements View.OnClickListener
{


    public PhotoSelectClickListener(FolderImageAdapter adapter, FolderImageAdapter.FolderViewHolder viewHolder, ModelImageData imageData, int position)
    {
        this.adapter = adapter;
        this.holder = viewHolder;
        this.imageData = imageData;
        this.position = position;
    }
    public final FolderImageAdapter adapter;
    public final FolderImageAdapter.FolderViewHolder holder;
    public final ModelImageData imageData;
    public final int position;

    @Override
    public final void onClick(View view)
    {
        FolderImageAdapter.FolderViewHolder viewHolder = this.holder;
        int position = this.position;
        // A null drawable means the thumbnail never loaded, which is treated as an unreadable or
        // unsupported file.
        if (viewHolder.imageView.getDrawable() == null)
        {
            Toast.makeText(adapter.app, "Image currpted or not support.", Toast.LENGTH_LONG).show();
        }
        else
        {
            // Only one photo may be selected
            if (adapter.app.selectedImages.size() != 1)
            {
                // Example: with an empty selection the image is added and the size becomes 1;
                // every later tap then shows the limit toast instead.
                adapter.app.selectedImages.add(imageData);
                // image_Counter counts how often this image has been added; notifyItemChanged
                // rebinds just this row.
                imageData.image_Counter++;
                adapter.notifyItemChanged(position);
                ItemClickListener<Object> itemClickListener = adapter.clickCallback;
                if (itemClickListener != null)
                {
                    itemClickListener.onItemClick(view, imageData);
                }
            }
            else
            {
                Toast.makeText(adapter.app, "Only One Photo Allow!", Toast.LENGTH_LONG).show();
            }
        }
    }
}
