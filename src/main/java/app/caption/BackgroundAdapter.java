/*
 * Shows the images listed in the background_images array resource as tappable thumbnails, and
 * reports the position of a tapped image to the hosting context. The constructor reads the array
 * and uses the context as the listener. onBindViewHolder loads each entry's resource through
 * Glide. Each view holder forwards its image click with its adapter position, which indexes the
 * same array.
 */
package app.caption;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class BackgroundAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final BackgroundListener listener;
    /**
     * Resource ids in array order; adapter position n shows entry n, and the position passed to
     * the listener refers to that same entry.
     */
    public final TypedArray backgroundImages;
    public interface BackgroundListener {
        void onBackgroundSelected(int position);
    }

    public class BackgroundViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView backgroundView;
        public BackgroundViewHolder(View view) {
            super(view);
            this.backgroundView = view.findViewById(R.id.ivBackground);
            backgroundView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
              listener.onBackgroundSelected(getAdapterPosition());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BackgroundViewHolder itemHolder = (BackgroundViewHolder) holder;
        // getResourceId returns -1 when the entry is not a resource; thumbnail(0.7f) first shows a
        // copy at 70% of the target size until the full image is ready.
        Glide.with(context)
                .load(backgroundImages.getResourceId(position, -1))
                .thumbnail(0.7f)
                .into(itemHolder.backgroundView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BackgroundViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false));
    }

    public BackgroundAdapter(Context context) {
        this.context = context;
        this.backgroundImages = context.getResources().obtainTypedArray(R.array.background_images);
        // The context must implement BackgroundListener, or this cast throws ClassCastException
        // when the adapter is built.
        this.listener =  (BackgroundListener) context;
    }


    @Override
    public int getItemCount() {
        // A null array gives an empty list instead of an exception.
        return backgroundImages == null ? 0 : backgroundImages.length();
    }
}
