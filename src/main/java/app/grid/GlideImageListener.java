package app.grid;

import e.f.a.m.v.r;
import e.f.a.q.j.j_2;

/**
 * Same as ImageLoadListener, but it reaches the bar through the holder. The adapter argument is
 * not kept.
 */
public class GlideImageListener implements e.f.a.q.e_2 {
    public final PixabayAdapter.PixabayViewHolder holder;

    public GlideImageListener(PixabayAdapter adapter, PixabayAdapter.PixabayViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean a(Object resource, Object model, j_2 target, e.f.a.m.a dataSource, boolean isFirstResource) {
        // 8 is View.GONE.
        this.holder.progressBar.setVisibility(8);
        return false;
    }

    @Override
    public boolean b(r e, Object model, j_2 target, boolean isFirstResource) {
        // 0 is View.VISIBLE.
        this.holder.progressBar.setVisibility(0);
        return false;
    }
}
