/*
 * Feeds a list view with one row per folder, showing its cover image, name and photo count. Rows
 * reuse recycled views through a holder stored in the view's tag, and cover images load through
 * the shared image loader.
 */
package app.gallery.picker.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import app.gallery.picker.model.Directory;
import common.view.ads.helper.ViewHelpers;

import videodownloader.hdvideodownloader.freevideodownloader.R;

/**
 * Handles displaying the list of directories (aka other folders).
 */
public class DirectoryAdapter extends BaseAdapter {
    public final RequestManager imageLoader;
    public List<Directory> items = new ArrayList<>();

    /**
     * Caches the three child views so a recycled row skips the findViewById lookups.
     */
    public class DirectoryViewHolder {
        public final ImageView icon;
        public final TextView nameView;
        public final TextView countView;

        public DirectoryViewHolder(View view) {
            icon = view.findViewById(R.id.iv_dir_cover);
            nameView = view.findViewById(R.id.tv_dir_name);
            countView = view.findViewById(R.id.tv_dir_count);
        }
    }

    public DirectoryAdapter(RequestManager imageLoader, List<Directory> items) {
        this.items = items;
        this.imageLoader = imageLoader;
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
        // The id comes from the folder's hashCode, so its stability depends on how Directory
        // defines hashCode.
        return items.get(position).hashCode();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        DirectoryViewHolder holder;
        // A new row is inflated only when there is no recycled view; otherwise the holder saved in
        // its tag is reused.
        if (view == null) {
            view = ViewHelpers.inflate(parent, R.layout.item_directory_gallery, parent, false);
            holder = new DirectoryViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (DirectoryViewHolder) view.getTag();
        }

        Directory item = items.get(position);
        RequestOptions options = new RequestOptions();
        // Covers load at 800x800 pixels with no animation or transformation.
        options.dontAnimate().dontTransform().override(800, 800);
        // These become the loader's default options, which affects every later request made
        // through this manager.
        synchronized (imageLoader) {
            imageLoader.setDefaultRequestOptions(options);
        }
        // A thumbnail at one tenth of that size shows first while the full cover loads.
        imageLoader.load(item.coverPath).thumbnail(0.1F).into(holder.icon);
        holder.nameView.setText(item.name);
        // The count is turned into a String because setText with a plain int would treat it as a
        // resource id.
        holder.countView.setText("" + item.photos.size());

        return view;
    }
}
