/*
 * Shows a grid of stickers, each a FlaggedValue whose value is the image address given to
 * Universal Image Loader. Its selected flag shows or hides a badge overlay. setItems replaces the
 * list and redraws. getView reuses cells through a StickerHolder in the view tag and sets the
 * badge on every bind.
 */
package app.editor.adapter;

import com.nostra13.universalimageloader.core.ImageLoader;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import app.ads.model.FlaggedValue;
import com.nostra13.universalimageloader.core.ImageLoader;
import videodownloader.hdvideodownloader.freevideodownloader.R;

public class StickerAdapter extends BaseAdapter {

    public final ArrayList<FlaggedValue> items = new ArrayList<>();

    public final ImageLoader imageLoader;
    public final LayoutInflater inflater;

    public StickerAdapter(Activity activity, ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The list is cleared before addAll runs. A failing argument therefore leaves the adapter
     * empty; the error's stack trace is printed, and the adapter still notifies.
     */
    public void setItems(ArrayList<FlaggedValue> items) {
        try {
            this.items.clear();
            this.items.addAll(items);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StickerHolder holder;
        if (convertView == null) {
            // A new row starts with the badge hidden. The bind below sets its final state.
            convertView = inflater.inflate(R.layout.item_sticker, null);
            holder = new StickerHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageview);
            holder.badgeView = (ImageView) convertView.findViewById(R.id.img_emmark);
            holder.badgeView.setVisibility(View.INVISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (StickerHolder) convertView.getTag();
        }
        try {
            // Removes the previous image so a reused cell doesn't show another sticker while this
            // one loads.
            holder.imageView.setImageResource(0);
            holder.imageView.setImageBitmap(null);
            imageLoader.displayImage(items.get(position).value, holder.imageView);
            // Both branches are needed because cells are recycled. Without the else branch, a
            // badge shown for a selected item would stay on whichever item reused that cell.
            if (this.items.get(position).selected) {
                holder.badgeView.setVisibility(View.VISIBLE);
            } else {
                holder.badgeView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }

    public static class StickerHolder {
        public ImageView imageView;
        public ImageView badgeView;
    }

}
