/*
 * Lists fonts by drawing the sample text "Abc" in each one. Each entry of fontNames is a path
 * inside the app's assets, loaded with Typeface.createFromAsset when a cell is bound. Cells are
 * reused through a FontHolder in the view tag. There is no setter, so callers fill fontNames
 * directly and then notify.
 */
package app.editor.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public final class FontAdapter extends BaseAdapter {

    public final Activity activity;
    /**
     * Each entry must be an asset-relative path to a font file. createFromAsset resolves it
     * against activity.getAssets().
     */
    public final ArrayList<String> fontNames = new ArrayList<>();
    public final LayoutInflater inflater;

    public FontAdapter(Activity activity) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return fontNames.size();
    }

    public Object getItem(int position) {
        return fontNames.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FontHolder fontHolder;
        // Only new rows are inflated and searched for the TextView. Recycled rows reuse the cached
        // reference from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_row_text, null);
            fontHolder = new FontHolder();
            fontHolder.textView = (TextView) convertView.findViewById(R.id.txt_font_style);
            convertView.setTag(fontHolder);
        } else {
            fontHolder = (FontHolder) convertView.getTag();
        }
        try {
            fontHolder.textView.setText("Abc");
            // A new Typeface is built on every bind, with no caching. If the asset can't be
            // loaded, the exception is swallowed, and a recycled cell shows "Abc" in its previous
            // typeface.
            fontHolder.textView.setTypeface(Typeface.createFromAsset(activity.getAssets(), fontNames.get(position)));
        } catch (Exception e) {
        }
        return convertView;
    }

    public static class FontHolder {
        public TextView textView;
    }

}
