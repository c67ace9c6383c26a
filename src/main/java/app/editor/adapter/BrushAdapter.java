/*
 * Backs an AdapterView with one image cell per path string, loaded through Universal Image Loader,
 * reusing cells through a BrushHolder kept in the view tag. There is no setter, so callers fill
 * the public paths list directly.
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

import com.nostra13.universalimageloader.core.ImageLoader;
import videodownloader.hdvideodownloader.freevideodownloader.R;

public class BrushAdapter extends BaseAdapter {

    /**
     * Callers mutate this list directly. The view reflects a change only after
     * notifyDataSetChanged is called on this adapter.
     */
    public final ArrayList<String> paths = new ArrayList<>();

    public final ImageLoader imageLoader;
    public final LayoutInflater inflater;

    public BrushAdapter(Activity activity, ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return paths.size();
    }

    public Object getItem(int i) {
        return paths.get(i);
    }

    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes whenever earlier items are added
        // or removed.
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        BrushHolder brushHolder;
        // Only a freshly inflated row pays for findViewById. Recycled rows get their ImageView
        // back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_row_brush, null);
            brushHolder = new BrushHolder();
            brushHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_main_gallery);
            convertView.setTag(brushHolder);
        } else {
            brushHolder = (BrushHolder) convertView.getTag();
        }
        try {
            // Blanks a recycled cell first, so its old brush image isn't visible while the new
            // path loads.
            brushHolder.imageView.setImageResource(0);
            brushHolder.imageView.setImageBitmap(null);
            // Any failure, including an out-of-range position, is discarded, and the blanked cell
            // is returned.
            imageLoader.displayImage(paths.get(position), brushHolder.imageView);
        } catch (Exception e) {
        }
        return convertView;
    }

    public static class BrushHolder {
        public ImageView imageView;
    }
}
