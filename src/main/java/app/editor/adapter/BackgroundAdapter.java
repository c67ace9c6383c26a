/*
 * Backs an AdapterView with one image cell per path string, loaded through Universal Image Loader.
 * Callers replace the contents with setPaths, which triggers a redraw. getView reuses inflated
 * cells and finds each cell's ImageView through an ImageHolder stored in the view's tag.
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

public class BackgroundAdapter extends BaseAdapter {
    public final String tag = BackgroundAdapter.class.getSimpleName();
    /**
     * The same list instance is cleared and refilled in place, so getCount and getView always read
     * what setPaths last stored.
     */
    public final ArrayList<String> paths = new ArrayList<>();
    public final ImageLoader imageLoader;
    public final LayoutInflater inflater;

    public BackgroundAdapter(Activity activity, ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the contents rather than appending: passing 3 paths after 5 were shown takes
     * getCount from 5 to 3. The list is cleared before addAll runs. If addAll throws, for example
     * on a null argument, the list stays empty, and the adapter still notifies, so the view shows
     * no items.
     */
    public void setPaths(ArrayList<String> imagesPath) {
        try {
            paths.clear();
            paths.addAll(imagesPath);
        } catch (Exception e) {
        }
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageHolder imageHolder;
        // A null convertView means there is no recycled cell. A new one is inflated and its
        // ImageView lookup is cached in the tag, so later binds skip findViewById.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_backgroud, null);
            imageHolder = new ImageHolder();
            imageHolder.imageView = (ImageView) convertView.findViewById(R.id.imgebackPattern);
            convertView.setTag(imageHolder);
        } else {
            imageHolder = (ImageHolder) convertView.getTag();
        }
        try {
            // Clearing both the resource and the bitmap stops a recycled cell from showing the
            // image of its earlier position while the new one loads.
            imageHolder.imageView.setImageResource(0);
            imageHolder.imageView.setImageBitmap(null);
            // An exception here, such as a position past the end after the list changed, is
            // discarded, and the cell is returned blank.
            imageLoader.displayImage(paths.get(position), imageHolder.imageView);
        } catch (Exception e) {
        }
        return convertView;
    }

    public static class ImageHolder {
        public ImageView imageView;

    }

}
