/*
 * Binds Item entries into cards that have a circular mask, an optional overlay mask image, a
 * preview loaded by Glide and a "new" badge. Views are created and bound through the static
 * DPCreaterMainActivity.appContext, which onCreateViewHolder sets from the parent.
 * ImageLoadListener hides the card's progress bar, and ItemClickListener handles taps with the
 * bound Item.
 */
package app.category.item;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.DPCreaterMainActivity;
import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.view.FrameLayoutMaskable;

public final class CategoryItemAdapter extends RecyclerView.Adapter<CategoryItemAdapter.CategoryItemViewHolder> {
    /**
     * Starts empty and is filled by whoever owns the adapter. getItemCount reports its current
     * size.
     */
    public final ArrayList<Item> items = new ArrayList<>();

    public static final class CategoryItemViewHolder extends RecyclerView.ViewHolder {
        public CategoryItemViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onBindViewHolder(CategoryItemViewHolder holder, int position) {
        // This view is drawn in software.
        holder.itemView.findViewById(R.id.rel).setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        FrameLayoutMaskable laMsk = holder.itemView.findViewById(R.id.mask_main);
        ImageView mskImg = holder.itemView.findViewById(R.id.mask_img_1);
        AppCompatImageView img = holder.itemView.findViewById(R.id.img);
        ProgressBar progressBar = holder.itemView.findViewById(R.id.progres);
        AppCompatImageView img_new = holder.itemView.findViewById(R.id.img_new);

        Item item = this.items.get(position);
        // The mask is set again on every bind because holders are recycled between items.
        laMsk.setMask(null);
        laMsk.setMask(R.drawable.mask_circle);

        // The overlay is loaded only when MyApplication.maskImage is set. Otherwise mskImg keeps
        // whatever it already shows.
        if (MyApplication.maskImage != null) {
            Glide.with(DPCreaterMainActivity.appContext)
                    .load(MyApplication.maskImage)
                    .into(mskImg);
        }

        RequestOptions requestOptions = new RequestOptions();

        // The bar stays visible until ImageLoadListener hides it on success or on failure.
        progressBar.setVisibility(View.VISIBLE);
        RequestManager requestManager = Glide.with(DPCreaterMainActivity.appContext);
        // apply the default request options to the request manager
        synchronized (requestManager) {
            requestManager.applyDefaultRequestOptions(requestOptions);
        }
        requestManager
                .load(item.preview)
                .listener(new ImageLoadListener(progressBar))
                .into(img);

        // The preference key is the item's preview string. A stored true marks that pro item as
        // unlocked.
        SharedPreferences sp1 = DPCreaterMainActivity.appContext.getSharedPreferences("MyPREFERENCES", 0);
        Boolean savedImgSave = sp1.getBoolean(item.preview, false);

        // The badge shows only for a pro item whose preview key is not yet stored as true.
        if (!item.isPro || savedImgSave) {
            img_new.setVisibility(View.GONE);
        } else {
            img_new.setVisibility(View.VISIBLE);
        }

        img.setOnClickListener(new ItemClickListener(item));
    }

    @Override
    public CategoryItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Bind, the Glide calls and ItemClickListener all use this static context, so it is
        // refreshed from the parent each time a holder is created.
        DPCreaterMainActivity.appContext = parent.getContext();
        return new CategoryItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_demo, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
