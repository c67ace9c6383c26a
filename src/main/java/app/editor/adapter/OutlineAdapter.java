/*
 * Backs an AdapterView with outline images, one per path string, loaded through Universal Image
 * Loader. Cells are reused through an OutlineHolder kept in the view tag. There is no setter, so
 * callers fill the public paths list directly and notify the adapter afterwards.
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

public class OutlineAdapter extends BaseAdapter {

    /**
     * Read by getCount, getItem and getView. The view sees changes only after
     * notifyDataSetChanged.
     */
    public final ArrayList<String> paths = new ArrayList<>();
    public final ImageLoader imageLoader;
    public final LayoutInflater inflater;


    public OutlineAdapter(Activity activity, ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        return paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so the same path gets a new id if items before it are
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OutlineHolder outlineHolder;
        // A null convertView means a new row must be inflated. Its ImageView is looked up once and
        // stored in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_outline, null);
            outlineHolder = new OutlineHolder();
            outlineHolder.imageView = (ImageView) convertView.findViewById(R.id.imgebackPattern);
            convertView.setTag(outlineHolder);
        } else {
            outlineHolder = (OutlineHolder) convertView.getTag();
        }
        try {
            // Blanks the cell first, so a recycled row doesn't briefly show another position's
            // outline.
            outlineHolder.imageView.setImageResource(0);
            outlineHolder.imageView.setImageBitmap(null);
            // Errors during binding, such as an out-of-range position, are dropped, and the blank
            // cell is returned.
            imageLoader.displayImage(paths.get(position), outlineHolder.imageView);
        } catch (Exception e) {
        }
        return convertView;
    }

    public static class OutlineHolder {
        public ImageView imageView;
    }

}
