/*
 * Shows colour swatches from colour strings by painting each cell's background with
 * Color.parseColor. setColors replaces the list and redraws. getColor returns the string at a
 * position for callers that need the chosen value. Cells are reused through a ColorHolder stored
 * in the view tag.
 */
package app.editor.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public final class ColorSwatchAdapter extends BaseAdapter {

    public final ArrayList<String> colors = new ArrayList<>();
    public final LayoutInflater inflater;

    public ColorSwatchAdapter(Activity activity) {
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The list is cleared before addAll runs. A null argument therefore leaves the adapter empty,
     * and it still notifies.
     */
    public void setColors(ArrayList<String> colors) {
        try {
            this.colors.clear();
            this.colors.addAll(colors);
        } catch (Exception e) {
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return colors.size();
    }

    public Object getItem(int position) {
        return colors.get(position);
    }

    /**
     * Returns the same entry as getItem, typed as String, so callers need no cast.
     */
    public String getColor(int position) {
        return colors.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ColorHolder holder;
        // New rows are inflated only when there is nothing to recycle. The ImageView lookup is
        // cached in the tag for later binds.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_row_color, null);
            holder = new ColorHolder();
            holder.colorView = (ImageView) convertView.findViewById(R.id.iv_color);
            convertView.setTag(holder);
        } else {
            holder = (ColorHolder) convertView.getTag();
        }
        try {
            // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; for example, "#FF0000"
            // paints opaque red. An unparseable string throws IllegalArgumentException, which is
            // swallowed. A recycled cell then keeps the colour of its earlier position.
            holder.colorView.setBackgroundColor(Color.parseColor(colors.get(position)));
        } catch (Exception e) {
        }
        return convertView;
    }

    public static class ColorHolder {
        public ImageView colorView;
    }

}
