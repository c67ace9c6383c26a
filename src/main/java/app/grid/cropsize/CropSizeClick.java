/*
 * Handles a tap on one crop-size button. It sets the crop view's aspect ratio to the item's
 * column-to-row pair and saves the pair as the current column and row counts. It then marks the
 * position as selected and rebinds the whole adapter. The cast depends on the adapter's gridMode,
 * so the adapter's context must be the matching activity.
 */
package app.grid.cropsize;

import android.view.View;

import app.util.AppUtils;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.common.utils.ContentUriProvider;
import videodownloader.hdvideodownloader.freevideodownloader.grid.new_grid.activity.ActivityGrid;
import videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.activity.ActivityPanoramaGrid;

public final class CropSizeClick implements View.OnClickListener {
    public final CropSizeAdapter adapter;
    public final int position;
    public final CropSizeAdapter.CropSizeHolder holder;
    public final CropSizeAdapter.CropSizeItem item;

    public CropSizeClick(
            CropSizeAdapter adapter,
            int position,
            CropSizeAdapter.CropSizeHolder holder,
            CropSizeAdapter.CropSizeItem crop) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.item = crop;
    }

    @Override
    public final void onClick(View view) {
        // Tapping the size that is already selected does nothing, so the ratio is not reset and
        // the list is not rebound.
        if (adapter.selectedPosition != position) {
            // Highlights the tapped button at once, before the full rebind below redraws every
            // row.
            holder.button.setBackground(androidx.core.content.ContextCompat.getDrawable(adapter.context, R.drawable.button_shape_selected_crop));
            // apply the ratio to the crop view and remember the chosen size
            if (adapter.gridMode) {
                ((ActivityGrid) adapter.context).cropImageView.
                        setCustomRatio(item.ratioX, item.ratioY, 350);
                // The same pair is stored in both branches, with ratioX as columns and ratioY as
                // rows, so "3x4" gives 3 columns and 4 rows.
                AppUtils.cropColumns = item.ratioX;
                AppUtils.cropRows = item.ratioY;
            } else {
                ((ActivityPanoramaGrid) adapter.context).cropImageView.
                        setCustomRatio(item.ratioX, item.ratioY, 350);
                AppUtils.cropColumns = item.ratioX;
                AppUtils.cropRows = item.ratioY;
            }
            // The result screens lay the slices out by these.
            ContentUriProvider.columns = item.ratioX;
            ContentUriProvider.rows = item.ratioY;
            // The selection is updated before notifyDataSetChanged, so the rebind highlights only
            // this position and clears the highlight from the one chosen before.
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        }
    }
}
