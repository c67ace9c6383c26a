/*
 * Glide listener for PixabayAdapter cells that hides the holder's progress bar when the image
 * request finishes.
 */
package app.grid;

import android.view.View;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class GlideImageListener implements RequestListener {
    public final PixabayAdapter.PixabayViewHolder holder;

    public GlideImageListener(PixabayAdapter adapter, PixabayAdapter.PixabayViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        this.holder.progressBar.setVisibility(View.GONE);
        // Returning false leaves it to Glide to put the image into the target.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // Also hidden on failure, so a load that fails does not leave the spinner showing.
        this.holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
