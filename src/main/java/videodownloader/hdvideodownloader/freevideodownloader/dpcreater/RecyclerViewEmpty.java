/*
 * Keeps an observer on whichever adapter is set and rechecks emptiness on full changes, insertions
 * and removals. checkEmpty shows emptyView and hides the list at zero items, and does the reverse
 * otherwise.
 */
package videodownloader.hdvideodownloader.freevideodownloader.dpcreater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView that shows its empty view instead of itself while its adapter has no items. */
public class RecyclerViewEmpty extends RecyclerView {
    public View emptyView;

    /**
     * Only the notifications that can change the item count are handled; range-changed and move
     * events leave the count as it was.
     */
    public final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public RecyclerViewEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        // The observer is taken off the old adapter first, so that adapter's later changes no
        // longer toggle this view.
        if (old != null) {
            old.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        checkEmpty();
    }

    public void setEmptyView(View view) {
        emptyView = view;
        checkEmpty();
    }

    public void checkEmpty() {
        // Does nothing until both an empty view and an adapter exist; setAdapter and setEmptyView
        // each call it, so they can be set in either order.
        if (emptyView != null && getAdapter() != null) {
            boolean empty = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }
}
