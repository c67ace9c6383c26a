/*
 * Handles a tap on one crop-ratio cell by marking the cell selected in CropRatioAdapter and then
 * telling the hosting SquareActivityCrop to apply the ratio at that position.
 */
package app.editor.adapter;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.SquareActivityCrop;

public final class CropOptionClickListener implements View.OnClickListener {
    public final CropRatioAdapter adapter;
    public final int position;
    public final CropRatioAdapter.CropHolder holder;

    public CropOptionClickListener(CropRatioAdapter adapter, int position, CropRatioAdapter.CropHolder cropHolder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = cropHolder;
    }

    public final void onClick(View view) {
        int position = this.position;
        // The cell is highlighted and the list refreshed only when the selection moves, but the
        // ratio is applied on every tap, including a repeat tap on the selected cell.
        if (adapter.selectedPosition != position) {
            holder.imageView.setBackground(androidx.core.content.ContextCompat.getDrawable(adapter.context, R.drawable.button_shape_selected_crop));
            adapter.notifyDataSetChanged();
            adapter.selectedPosition = position;
        }
        ((SquareActivityCrop) adapter.context).setCropRatio(position);
    }
}
