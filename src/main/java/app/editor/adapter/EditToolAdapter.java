/*
 * RecyclerView adapter for the main row of fourteen editing-tool icons, loaded once in the
 * constructor. The icon whose position equals selectedPosition gets the button_shape_selected
 * background, and every other icon gets bg_edit. Each bind attaches a new MainMenuClickListener
 * holding this adapter, the bound position and the holder. A selection change shows up only when
 * the affected items are rebound.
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

public class EditToolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * The add order in the constructor sets each tool's position, from 0 to 13. Reordering the
     * adds moves which position each icon occupies and what the click listener receives.
     */
    public ArrayList<Drawable> drawables = new ArrayList<>();
    /**
     * -1 lies outside 0 to 13, so no tool starts highlighted. Any other out-of-range value would
     * also highlight nothing.
     */
    public int selectedPosition = -1;

    public EditToolAdapter(Context context) {
        this.context = context;
        // The list is new at this point, so clear has nothing to remove. The fourteen adds that
        // follow fill it in display order.
        drawables.clear();
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_gallery_unpress_01_new));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.bg_unpress_01_new));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_filter_unpress_01_new));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_color_press_01_new));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_blur_unpress_01_new_up));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.text_unpress_01_new));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_add_text_press_01_new_a));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_brush_press_01_new_a));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.sticker_unpress_01_new));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.frame_unpress_01_new));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_crop_unpress_01_new));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_flip_unpress_01_new));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_rotate_unpress_01_new));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_paint_unpress_01_new));
        this.drawables = drawables;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        EditToolHolder editToolHolder = (EditToolHolder) holder;
        editToolHolder.imageView.setImageDrawable(this.drawables.get(position));
        // Setting a background in both branches resets recycled holders. With selectedPosition 3,
        // only the fourth icon gets the selected shape, and the previously framed icon falls back
        // to bg_edit when rebound.
        editToolHolder.imageView.setBackground(this.selectedPosition == position ? androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.button_shape_selected) : androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.bg_edit));
        // Each bind replaces the listener, so a recycled holder never reports the position it
        // showed before.
        editToolHolder.imageView.setOnClickListener(new MainMenuClickListener(this, position, editToolHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating against the parent with attachToRoot false lets the row take the parent's
        // layout params. RecyclerView attaches the row itself.
        return new EditToolHolder(LayoutInflater.from(context).inflate(R.layout.item_edit, parent, false));
    }

    @Override
    public int getItemCount()
    {
        // Returns fourteen unless the public drawables field is replaced or changed from outside.
        return drawables.size();
    }

    public static class EditToolHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public EditToolHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imgEditor);
        }
    }
}
