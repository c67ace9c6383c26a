/*
 * Binds caption categories to grid cells: each cell shows the category name and an icon taken by
 * position from the category_images resource array, loaded through Glide. Each holder installs a
 * CategoryClickListener, which reaches back through getAdapter to this adapter's context and list
 * to open the chosen category. The list is held by reference, so changes made to it show after a
 * notify call.
 */
package app.caption;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.api_classes.Caption_Model;

public class CaptionCategoryAdapter extends RecyclerView.Adapter {
    public final ArrayList<Caption_Model.Data> categories;
    public final Context context;
    /**
     * Icon i pairs with category i by index alone, so the order of category_images must match the
     * order of the list.
     */
    public final TypedArray categoryImages;

    public CaptionCategoryAdapter(Context context, ArrayList<Caption_Model.Data> categories) {
        this.categories = categories;
        this.context = context;
        categoryImages = context.getResources().obtainTypedArray(R.array.category_images);
    }

    @Override
    public int getItemCount() {
        ArrayList<Caption_Model.Data> arrayList = this.categories;
        // A null list shows an empty grid instead of throwing.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CategoryViewHolder viewHolder2 = (CategoryViewHolder) viewHolder;

        viewHolder2.title.setText(categories.get(i).getName());

        // A position past the end of the array yields -1 as the resource id passed to Glide.
        Glide.with(context).load(categoryImages.getResourceId(i, -1)).into(viewHolder2.icon);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemview_category, viewGroup, false));
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public final TextView title;

        public final ImageView icon;

        public CategoryViewHolder(View view) {
            super(view);

            view.findViewById(R.id.caption_cv).setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            title = view.findViewById(R.id.tvTitle);
            icon = view.findViewById(R.id.ivCat);

            view.setOnClickListener(new CategoryClickListener(this));

        }

        // Lets the click listener reach the adapter this holder belongs to.
        public CaptionCategoryAdapter getAdapter() {
            return CaptionCategoryAdapter.this;
        }
    }
}
