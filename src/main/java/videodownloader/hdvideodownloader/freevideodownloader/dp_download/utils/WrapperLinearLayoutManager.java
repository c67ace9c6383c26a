/*
 * LinearLayoutManager that turns off predictive item animations and swallows
 * IndexOutOfBoundsException during child layout, so one bad layout pass is dropped instead of
 * crashing the app.
 */
package videodownloader.hdvideodownloader.freevideodownloader.dp_download.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapperLinearLayoutManager extends LinearLayoutManager {
    /**
     * A vertical, non-reversed list.
     */
    public WrapperLinearLayoutManager(Context context) {
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps items in adapter order.
        super(context, 1, false);
    }

    /**
     * Constructor used when the manager is named in XML; orientation and the other settings come
     * from the attributes.
     */
    public WrapperLinearLayoutManager(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);
    }

    /**
     * Returning false makes RecyclerView run simple appear/disappear animations instead of
     * predictive ones.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught; any other exception from layout still
        // propagates.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException ignored) {
            // Layout is skipped when the adapter data went out of sync.
        }
    }
}
