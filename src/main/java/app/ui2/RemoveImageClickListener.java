/*
 * Click handler that removes the image at this row's position from the app-wide selection and
 * calls the adapter's optional listener. It shows a warning when the adapter says the remove icon
 * should be hidden, then redraws the list.
 */
package app.ui2;

import android.view.View;
import android.widget.Toast;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.ModelImageData;

public final class RemoveImageClickListener implements View.OnClickListener
{

    public RemoveImageClickListener(SelectedImageAdapter adapter, ModelImageData imageData, int position)
    {
        this.adapter = adapter;
        this.imageData = imageData;
        this.position = position;
    }

    public final SelectedImageAdapter adapter;
    public final ModelImageData imageData;
    public final int position;

    @Override
    public final void onClick(View view)
    {
        int position = this.position;
        adapter.app.selectedImages.indexOf(imageData);
        // When opened from the preview, maxCount is capped at position minus 1 and never drops
        // below 0. For example, position 4 with maxCount 10 gives 3, and position 0 gives 0.
        if (adapter.activity.fromPreview)
        {
            MyApplication app = adapter.app;
            app.maxCount = Math.min(app.maxCount, Math.max(0, position - 1));
        }
        // Removes by the position captured when the row was bound. The notifyDataSetChanged below
        // rebinds every row so later clicks get current positions.
        adapter.app.removeImage(position);
        ItemClickListener<Object> itemClickListener = adapter.itemClickListener;
        if (itemClickListener != null)
        {
            itemClickListener.onItemClick(view, imageData);
        }
        // Checked after the removal, so it reflects the shortened selection.
        if (adapter.shouldHideRemoveIcon())
        {
            Toast.makeText(adapter.activity, "At least 3 images require \nif you want to remove this images than add more images.", Toast.LENGTH_LONG).show();
        }
        adapter.notifyDataSetChanged();
    }
}
