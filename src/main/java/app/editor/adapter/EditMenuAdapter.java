/*
 * RecyclerView adapter for a fixed row of seven text-editing icons. The icon at selectedPosition
 * gets the button_shape_selected background, and every other icon gets bg_edit. Each bind wires a
 * new TextMenuClickListener with the adapter, the bound position and the holder. At the default
 * selectedPosition of -1, no icon is highlighted.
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
import java.util.List;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class EditMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Declared as a List with no initializer. The constructor creates and fills it.
     */
    public List<Drawable> drawables;
    /**
     * -1 matches no position from 0 to 6, so nothing starts highlighted.
     */
    public int selectedPosition = -1;

    public EditMenuAdapter(Context context) {
        this.context = context;
        // The field has no initializer, so it is still null here and a new list is always created.
        if (drawables == null) {
            drawables = new ArrayList<>();
        }
        drawables.clear();
        // The add order sets the position of each icon, from 0 for the first to 6 for the last.
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_edit_24dp));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_text_format_24dp));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_palette_24dp));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_texture_24dp));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_shadow_24dp));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_format_italic_24dp));
        drawables.add(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_cancel_24dp));
        this.drawables = drawables;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        EditMenuHolder editMenuHolder = (EditMenuHolder) holder;
        editMenuHolder.imageView.setImageDrawable(this.drawables.get(position));
        // Every cell always gets a background, selected or plain. A recycled holder therefore
        // can't keep the highlight from its earlier position; with selectedPosition 1, only the
        // second icon is framed.
        editMenuHolder.imageView.setBackground(this.selectedPosition == position ? androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.button_shape_selected) : androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.bg_edit));
        // A new listener per bind captures the current position, so the holder's listener matches
        // whatever it shows now.
        editMenuHolder.imageView.setOnClickListener(new TextMenuClickListener(this, position, editMenuHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing the parent with attachToRoot false applies its layout params and leaves
        // attaching to RecyclerView.
        return new EditMenuHolder(LayoutInflater.from(context).inflate(R.layout.new_item_edit, parent, false));
    }

    @Override
    public int getItemCount() {
        // Returns seven after construction, because the list is filled only in the constructor
        // here.
        return drawables.size();
    }

    public static class EditMenuHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public EditMenuHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imgEditor);
        }
    }
}
