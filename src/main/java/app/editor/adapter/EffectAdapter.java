/*
 * Backs an AdapterView with effect thumbnails, one per path string, loaded through Universal Image
 * Loader. Cells are reused through an EffectHolder kept in the view tag. There is no setter, so
 * callers fill the public paths list directly.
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

public class EffectAdapter extends BaseAdapter {
    public final String tag = EffectAdapter.class.getSimpleName();
    /**
     * Filled directly by callers. After changing it, they call notifyDataSetChanged so the view
     * picks up the new count.
     */
    public final ArrayList<String> paths = new ArrayList<>();

    public final ImageLoader imageLoader;
    public final LayoutInflater inflater;

    public EffectAdapter(Activity activity, ImageLoader imageLoader) {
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
        // The position doubles as the id, so ids shift whenever the list changes.
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        EffectHolder effectHolder;
        // A new row is inflated only when nothing is recycled, and its ImageView is cached in the
        // tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_row_effect, null);
            effectHolder = new EffectHolder();
            effectHolder.imageView = (ImageView) convertView.findViewById(R.id.iv_main_gallery);
            convertView.setTag(effectHolder);
        } else {
            effectHolder = (EffectHolder) convertView.getTag();
        }
        try {
            // Clears both image sources before loading, so a reused cell doesn't flash the
            // thumbnail of its old position.
            effectHolder.imageView.setImageResource(0);
            effectHolder.imageView.setImageBitmap(null);
            // A failure, such as an index beyond the list after the list shrank, is ignored, and
            // the blanked cell is returned.
            imageLoader.displayImage(paths.get(position), effectHolder.imageView);
        } catch (Exception e) {
        }
        return convertView;
    }

    public static class EffectHolder {
        public ImageView imageView;
    }
}
