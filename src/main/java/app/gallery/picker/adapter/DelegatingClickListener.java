/*
 * Forwards clicks on the camera cell to whatever listener the gallery adapter holds at click time.
 */
package app.gallery.picker.adapter;

import android.view.View;

public final class DelegatingClickListener implements View.OnClickListener {
    public final PhotoGalleryAdapter adapter;

    @Override
    public final void onClick(View view) {
        View.OnClickListener clickListener = adapter.clickListener;
        // The listener is read on each click, so one set after binding still takes effect; while
        // none is set, clicks are ignored.
        if (clickListener != null) {
            clickListener.onClick(view);
        }
    }

    public DelegatingClickListener(PhotoGalleryAdapter adapter) {
        this.adapter = adapter;
    }
}
