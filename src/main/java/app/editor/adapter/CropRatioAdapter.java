/*
 * RecyclerView adapter for a fixed row of crop icons, built once in the constructor.
 * selectedPosition decides which icon gets the highlighted background, and at the default of -1 no
 * icon is highlighted. Each bind attaches a new CropOptionClickListener that is given the adapter,
 * the bound position and the holder.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class CropRatioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * List order is display order, and it is the position handed to the click listener. Inserting
     * an icon shifts the position of every icon after it.
     */
    public ArrayList<Drawable> drawables = new ArrayList<>();
    /**
     * No bound position is ever -1 or any value outside 0 to 9, so such a value highlights
     * nothing.
     */
    public int selectedPosition = -1;

    public CropRatioAdapter(Context context) {
        this.context = context;
        drawables.clear();
        // Ten icons are added, so positions run from 0 to 9.
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.cropfree));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.cropfit));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.cropsquare));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.crop_4_3));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.crop_3_2));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.crop_16_9));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.crop_3_4));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.crop_2_3));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.crop_9_16));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.crop_4_5));
        this.drawables = drawables;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final CropHolder cropHolder = (CropHolder) holder;
        cropHolder.imageView.setImageDrawable(this.drawables.get(position));
        // Unselected cells get a null background. This also clears a highlight left on a recycled
        // holder; with selectedPosition 2, only the third icon shows the frame.
        cropHolder.imageView.setBackground(this.selectedPosition == position ? androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.button_shape_selected_crop) : null);
        // The listener captures this bind's position, so it stays correct only while the holder is
        // rebound after changes.
        cropHolder.imageView.setOnClickListener(new CropOptionClickListener(this, position, cropHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false gives the row its layout params
        // without attaching it. RecyclerView adds the row itself.
        return new CropHolder(LayoutInflater.from(context).inflate(R.layout.item_edit_crop, parent, false));
    }

    @Override
    public int getItemCount()
    {
        // Returns ten, from the constructor, unless the public drawables field is changed
        // elsewhere.
        return drawables.size();
    }

    public static class CropHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public CropHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imgEditor);
        }
    }
}
