/*
 * Handles taps in ActivitySqMain's outline list: the selected highlight moves to the tapped cell,
 * the edit is marked as changed and the item's image is loaded again, with the result delivered to
 * SqImageLoadListener.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;

public final class ItemSelectClickListener implements AdapterView.OnItemClickListener {
    public final ActivitySqMain activity;

    public ItemSelectClickListener(ActivitySqMain activitySqMain) {
        this.activity = activitySqMain;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (adapterView == activity.outlineList) {
            View selectedView = activity.toolPanel;
            if (selectedView != view && selectedView != null) {
                selectedView.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.bg_edit));
            }
            // Only a change of position moves the highlight and toolPanel; a repeat tap on the
            // same position keeps them and goes straight to the reload.
            if (activity.outlinePosition != i) {
                view.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.button_shape_selected));
                activity.outlinePosition = i;
                activity.toolPanel = view;
            }
            // The border is applied again on every tap, even on the same item, and the edit is
            // marked as changed.
            activity.edited = true;
            String item = activity.outlineAdapter.paths.get(i);
            // The entry is removed from both the memory cache and the disk cache so that loadImage
            // decodes it again instead of returning the cached bitmap.
            MemoryCacheUtils.removeFromCache(item, activity.imageLoader.getMemoryCache());
            DiskCacheUtils.removeFromCache(item, activity.imageLoader.getDiskCache());
            activity.imageLoader.loadImage(item, new SqImageLoadListener(activity));
        }
    }
}
