/*
 * Binds each filter to a row showing a preview bitmap and its name. The row at selectedPosition
 * gets a coloured border. Taps go through FilterItemClickListener, which updates that position and
 * calls the listener.
 */
package app.collage.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.RoundedImageView;

import androidx.core.content.ContextCompat;

import java.util.List;

import app.ui.ScreenUtils;
import common.view.ads.helper.ViewHelpers;
import videodownloader.hdvideodownloader.freevideodownloader.R;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterHolder> {

    public final FilterListener listener;
    public final List<Bitmap> bitmaps;
    public final Context context;
    /**
     * Index of the highlighted row; it starts at 0, so the first filter is outlined before any
     * tap.
     */
    public int selectedPosition = 0;
    public final List<Filters.Filter> items;
    /**
     * Computed once in the constructor from 5 via ScreenUtils.dpToPx and applied to every row,
     * selected or not.
     */
    public final int borderWidth;

    public class FilterHolder extends RecyclerView.ViewHolder {

        // Enclosing adapter, read by the item click listener
        public final FilterAdapter adapter = FilterAdapter.this;
        public final RoundedImageView image;
        public final TextView name;

        public FilterHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.imgFilterView);
            this.name = view.findViewById(R.id.txtFilterName);
            ConstraintLayout relativeLayout = view.findViewById(R.id.wrapFilterItem);
            // One listener per holder; it reads the holder's position at tap time, so recycled
            // rows report the right filter.
            view.setOnClickListener(new FilterItemClickListener(this));
        }
    }

    public FilterAdapter(List<Bitmap> bitmaps, FilterListener listener, Context context, List<Filters.Filter> items) {
        this.listener = listener;
        this.bitmaps = bitmaps;
        this.context = context;
        this.items = items;
        this.borderWidth = ScreenUtils.dpToPx(context, 5);
    }

    @Override
    public void onBindViewHolder(FilterHolder holder, int position) {
        holder.name.setText(items.get(position).name);
        holder.image.setImageBitmap(bitmaps.get(position));
        holder.image.setBorderColor(ContextCompat.getColor(context, R.color.filterpress));
        // Only the selected row keeps the filterpress colour; the others get colour 0 with the
        // same border width, so rebinding after a tap moves the outline.
        if (this.selectedPosition == position) {
            holder.image.setBorderColor(ContextCompat.getColor(context, R.color.filterpress));
        } else {
            holder.image.setBorderColor(0);
        }
        holder.image.setBorderWidth(borderWidth);
    }

    @Override
    public FilterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterHolder(ViewHelpers.inflate(parent, R.layout.row_filter_view, parent, false));
    }

    @Override
    public int getItemCount() {
        // Row count follows bitmaps, not items, so items must hold at least as many entries or
        // items.get in onBindViewHolder fails.
        return bitmaps.size();
    }

}
