/*
 * Shows a row of crop-size buttons and highlights the chosen one. The constructor fills a fixed
 * list of sizes, and the list depends on the mode flag. Each bind attaches a CropSizeClick to the
 * button. That listener applies the tapped size and updates selectedPosition, then rebinds the
 * list so only the new choice is highlighted. In grid mode the sizes are column-by-row pairs.
 * Otherwise each size is a count of slices in one row.
 */
package app.grid.cropsize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class CropSizeAdapter extends RecyclerView.Adapter<CropSizeAdapter.CropSizeHolder> {

    /**
     * Chooses both the size list built here and which activity type CropSizeClick casts the
     * context to.
     */
    public final boolean gridMode;
    public List<CropSizeItem> items = new ArrayList<>();
    /**
     * Used for inflating rows and loading drawables and colors, and cast to an activity type by
     * CropSizeClick, so it must be that activity and not just any Context.
     */
    public final Context context;
    /**
     * Starts at index 2, which is "3x3" in grid mode and "3" otherwise, so that button is
     * highlighted before any tap.
     */
    public int selectedPosition = 2;

    public CropSizeAdapter(Context context, boolean gridMode) {
        this.context = context;
        this.gridMode = gridMode;
        items.clear();
        // Thirteen sizes, where ratioX is the column count and ratioY the row count: first 3
        // columns with 1 to 10 rows, then 2 columns with 1 to 3 rows.
        if (gridMode) {
            items.add(new CropSizeItem("3x1", 3, 1));
            items.add(new CropSizeItem("3x2", 3, 2));
            items.add(new CropSizeItem("3x3", 3, 3));
            items.add(new CropSizeItem("3x4", 3, 4));
            items.add(new CropSizeItem("3x5", 3, 5));
            items.add(new CropSizeItem("3x6", 3, 6));
            items.add(new CropSizeItem("3x7", 3, 7));
            items.add(new CropSizeItem("3x8", 3, 8));
            items.add(new CropSizeItem("3x9", 3, 9));
            items.add(new CropSizeItem("3x10", 3, 10));
            items.add(new CropSizeItem("2x1", 2, 1));
            items.add(new CropSizeItem("2x2", 2, 2));
            items.add(new CropSizeItem("2x3", 2, 3));
        } else {
            // Ten sizes with ratioY fixed at 1, so "4" means 4 columns in a single row.
            items.add(new CropSizeItem("1", 1, 1));
            items.add(new CropSizeItem("2", 2, 1));
            items.add(new CropSizeItem("3", 3, 1));
            items.add(new CropSizeItem("4", 4, 1));
            items.add(new CropSizeItem("5", 5, 1));
            items.add(new CropSizeItem("6", 6, 1));
            items.add(new CropSizeItem("7", 7, 1));
            items.add(new CropSizeItem("8", 8, 1));
            items.add(new CropSizeItem("9", 9, 1));
            items.add(new CropSizeItem("10", 10, 1));
        }
    }

    @Override
    public CropSizeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CropSizeHolder(LayoutInflater.from(context).inflate(R.layout.item_grid_crop_size, parent, false));
    }

    @Override
    public void onBindViewHolder(CropSizeHolder holder, int position) {
        final CropSizeItem item = items.get(position);
        holder.button.setText(item.label);
        // Every bind sets both the background and the text color, because recycled holders can
        // carry the styling of another position.
        if (selectedPosition == position) {
            holder.button.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.button_shape_selected_crop));
            holder.button.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.white));
        } else {
            holder.button.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.button_shape));
            holder.button.setTextColor(androidx.core.content.ContextCompat.getColor(context, android.R.color.black));
        }
        // Each bind attaches a fresh listener holding this position and item, so the tap acts on
        // the row as bound now.
        holder.button.setOnClickListener(new CropSizeClick(this, position, holder, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * One size choice: the button text plus the column and row counts that a tap hands to the crop
     * view and to the shared settings.
     */
    public static class CropSizeItem {
        public final String label;
        public final int ratioX;
        public final int ratioY;

        public CropSizeItem(String label, int ratioX, int ratioY) {
            this.label = label;
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    public static class CropSizeHolder extends RecyclerView.ViewHolder {

        public final Button button;

        public CropSizeHolder(View itemView) {
            super(itemView);
            button = (Button) itemView.findViewById(R.id.btnCrop);
        }
    }
}
