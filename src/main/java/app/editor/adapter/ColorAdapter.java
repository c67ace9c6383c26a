package app.editor.adapter;

import android.content.Context;
import com.nostra13.universalimageloader.core.ImageLoader;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public final class ColorAdapter extends BaseAdapter {
    public final ImageLoader imageLoader;
    /**
     * Load tasks clear and refill this list directly, so list order is display order, and a
     * duplicate entry gets its own cell.
     */
    public final ArrayList<String> items = new ArrayList<String>();
    public final LayoutInflater inflater;

    
    public ColorAdapter(Activity activity, ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    
    public int getCount() {
        return this.items.size();
    }

    
    public Object getItem(int position) {
        return this.items.get(position);
    }

    
    public long getItemId(int position) {
        // Ids are simply the positions, so an id changes whenever items are inserted or removed
        // ahead of it.
        return (long) position;
    }

    
    public View getView(int position, View view, ViewGroup viewGroup) {
        View view2;
        ColorViewHolder colorViewHolder;
        // Only a fresh row is inflated and given a holder; a recycled row already carries its
        // holder in its tag.
        if (view == null) {
            view2 = inflater.inflate(R.layout.item_backcolor, null);
            colorViewHolder = new ColorViewHolder();
            colorViewHolder.image = (ImageView) view2.findViewById(R.id.imgebackColor);
            view2.setTag(colorViewHolder);
        } else {
            view2 = view;
            colorViewHolder = (ColorViewHolder) view.getTag();
        }
        try {
            // Both image setters are cleared so a recycled cell that showed a file image does not
            // keep it when its new entry is a color.
            colorViewHolder.image.setImageResource(0);
            colorViewHolder.image.setImageBitmap(null);
            // File entries are images, everything else is a color string
            if (this.items.get(position).startsWith("file:///")) {
                this.imageLoader.displayImage(this.items.get(position), colorViewHolder.image);
            } else {
                colorViewHolder.image.setBackgroundColor(Color.parseColor(this.items.get(position)));
            }
        } catch (Exception ignored) {
        }
        return view2;
    }

    public static class ColorViewHolder {
        public ImageView image;

        public ColorViewHolder() {
        }
    }
}
