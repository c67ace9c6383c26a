/*
 * Grid adapter for ImageItem frames. Each cell shows a square image loaded by Glide, a progress
 * bar that GlideImageListener hides, and a "new" badge for locked pro items. A tap opens the
 * editor through PixabayItemClickListener.
 */
package app.grid;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import app.ui2.model.ImageItem;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.ScrollableTabsActivity;

public class PixabayAdapter extends RecyclerView.Adapter<PixabayAdapter.PixabayViewHolder> {
    public final Context context;
    public final List<ImageItem> items;

    public PixabayAdapter(Context context, List<ImageItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PixabayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PixabayViewHolder(LayoutInflater.from(context).inflate(R.layout.items_gridpixabay, parent, false));
    }

    @Override
    public void onBindViewHolder(PixabayViewHolder holder, int position) {
        // The same "MyPREFERENCES" store as the category cards, keyed by the item's link. True
        // means the pro item is unlocked.
        SharedPreferences sp = context.getSharedPreferences("MyPREFERENCES", 0);
        Boolean savedImgSave = sp.getBoolean(items.get(position).link, false);

        // The badge is hidden for free items and for unlocked pro items, and shown only for pro
        // items that are still locked.
        if (!items.get(position).isPro || savedImgSave) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
        }

        RequestOptions requestOptions = new RequestOptions();

        // The bar is shown before each load because holders are recycled, and GlideImageListener
        // hides it again.
        holder.progressBar.setVisibility(View.VISIBLE);
        RequestManager requestManager = Glide.with(context);
        // apply the default request options to the request manager
        synchronized (requestManager) {
            requestManager.applyDefaultRequestOptions(requestOptions);
        }
        requestManager
                .load(items.get(position).link)
                .listener(new GlideImageListener(this, holder))
                .into(holder.border);

        // Each bind attaches a new listener holding this position.
        holder.clickView.setOnClickListener(new PixabayItemClickListener(this, position));

        // Slightly under a quarter of the width, to suit the four-column grid. For example, 1080 /
        // 4.8 = 225 pixels for the width and the height.
        int a3 = (int) (((double) ScrollableTabsActivity.screenWidth) / 4.8d);
        holder.gradientLayout.getLayoutParams().height = a3;
        holder.gradientLayout.getLayoutParams().width = a3;
    }

    /**
     * Holds the cell's views, looked up once when the holder is created.
     */
    public static class PixabayViewHolder extends RecyclerView.ViewHolder {
        public final ImageView border;
        public final View clickView;
        public final AppCompatImageView image;
        public final RelativeLayout gradientLayout;
        public final ProgressBar progressBar;

        public PixabayViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_new);
            progressBar = itemView.findViewById(R.id.progres);
            clickView = itemView.findViewById(R.id.click);
            gradientLayout = itemView.findViewById(R.id.rel_gradiant);
            border = itemView.findViewById(R.id.imgItemBorder);
        }
    }
}
