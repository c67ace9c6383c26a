package app.category.item;

import android.widget.ProgressBar;

import e.f.a.m.v.r;
import e.f.a.q.j.j_2;

/**
 * Ties one progress bar to the outcome of an image load.
 */
public final class ImageLoadListener implements e.f.a.q.e_2 {
    public final ProgressBar progressBar;

    public ImageLoadListener(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public boolean a(Object resource, Object model, j_2 target, e.f.a.m.a dataSource, boolean isFirstResource) {
        // 8 is View.GONE, so the bar hides once a resource arrives.
        this.progressBar.setVisibility(8);
        return false;
    }

    @Override
    public boolean b(r e, Object model, j_2 target, boolean isFirstResource) {
        // 0 is View.VISIBLE, so the bar stays shown.
        this.progressBar.setVisibility(0);
        return false;
    }
}
