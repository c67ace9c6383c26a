/*
 * Glide listener that hides the given progress bar once an image request ends, whether it succeeds
 * or fails.
 */
package app.category.item;

import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener {
    public final ProgressBar progressBar;

    public ImageLoadListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // The bar hides once a resource arrives.
        this.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide go on and put the resource into the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        // The bar is hidden on failure too, so a broken load does not leave it showing.
        this.progressBar.setVisibility(View.GONE);
        return false;
    }
}
