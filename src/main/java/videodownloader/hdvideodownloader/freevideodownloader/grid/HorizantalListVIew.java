/*
 * A horizontally scrolling view fed by a ListAdapter. Touch passes through a GestureDetector that
 * shifts the shared scrollX offset or starts a Scroller fling, then asks for layout. onLayout
 * clamps the offset to the range 0 to maxScrollX, adds adapter views wherever there is spare room,
 * and places the children left to right starting at firstChildX. While a fling runs, each layout
 * pass posts another layout request. setAdapter registers the data observer, builds the scrap
 * lists and resets the state; layout does nothing until an adapter is set.
 */
package videodownloader.hdvideodownloader.freevideodownloader.grid;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;

public class HorizantalListVIew extends AdapterView<ListAdapter> {

    public static final int DEFAULT_POSITION;
    public AdapterView.OnItemSelectedListener onItemSelectedListener;
    public AdapterView.OnItemClickListener onItemClickListener;
    public AdapterView.OnItemLongClickListener onItemLongClickListener;
    public ListAdapter adapter;
    public Scroller scroller;
    public GestureDetector gestureDetector;
    /**
     * leftIndex is the adapter position just before the first child, -1 when none is left of it;
     * rightIndex is the next position to add on the right, so the child at index i shows position
     * leftIndex + 1 + i.
     */
    public int leftIndex = -1;
    public int rightIndex = 0;
    /**
     * lastScrollX is the offset used at the last layout and scrollX the wanted one; their
     * difference is this pass's shift. maxScrollX stays at Integer.MAX_VALUE until the last item
     * is added, so scrolling to the right is unbounded until then.
     */
    public int lastScrollX, maxScrollX = Integer.MAX_VALUE, scrollX, firstChildX = 0;
    public final RecycleBin recycler = new RecycleBin();
    /**
     * Set by the data observer and cleared by the next onLayout, which rebuilds the children.
     */
    public boolean dataChanged = false;

    public final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Locks the same monitor as the synchronized onLayout, initState and resetList, so the
            // flag never changes during a layout pass.
            synchronized (HorizantalListVIew.this) {
                dataChanged = true;
            }
            invalidate();
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            // Unlike onChanged, this discards the scroll offset and every scrap view.
            resetList();
            invalidate();
            requestLayout();
        }
    };

    /**
     * Reposted after each layout pass while the scroller runs, so a fling advances one frame per
     * layout.
     */
    public final Runnable layoutRunnable = this::requestLayout;

    // Handle hole touch event
    public final GestureDetector.OnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {

        // Compares the event's raw screen coordinates with the view's bounds on screen, so it is
        // unaffected by the view's position inside this list.
        public final boolean isTouchingView(MotionEvent event, View view) {
            Rect rect = new Rect();
            int[] v = new int[2];
            view.getLocationOnScreen(v);
            rect.set(v[0], v[1], v[0] + view.getWidth(), v[1] + view.getHeight());
            return rect.contains((int) event.getRawX(), (int) event.getRawY());
        }

        @Override
        public boolean onDown(MotionEvent event) {
            // Returning true marks the down as handled, so the rest of the gesture reaches this
            // view; it also halts any running fling.
            return stopScroll();
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            return flingBy(velocityX);
        }

        @Override
        public boolean onScroll(MotionEvent ev, MotionEvent ev2, float distanceX, float distanceY) {
            synchronized (HorizantalListVIew.this) {
                // distanceX is positive when the finger moves left, so dragging 30 px left adds 30
                // to the offset and the content moves left.
                scrollX += (int) distanceX;
            }
            requestLayout();
            return true;
        }

        // Only the first child under the touch point is reported, and the loop stops there.
        public void onLongPress(MotionEvent ev) {

            int index;
            int childCount = getChildCount();
            for (index = 0; index < childCount; index++) {
                View child = getChildAt(index);
                if (!isTouchingView(ev, child)) {
                    continue;
                }
                // Call OnItemLongClickListener
                if (onItemLongClickListener != null) {
                    // With leftIndex at -1, the first child (index 0) is adapter position 0.
                    int position = leftIndex+ 1 + index;
                    onItemLongClickListener.onItemLongClick(HorizantalListVIew.this, child, position, adapter.getItemId(position));
                }
                break;
            }
        }

        public boolean onSingleTapConfirmed(MotionEvent ev) {
            for (int index = 0; index < getChildCount(); index++) {
                View child = getChildAt(index);
                if (!isTouchingView(ev, child)) {
                    continue;
                }
                // Call OnItemClickListener
                if (onItemClickListener != null) {
                    int position = leftIndex + 1 + index;
                    onItemClickListener.onItemClick(HorizantalListVIew.this, child, position, adapter.getItemId(position));
                }
                // Call OnItemSelectedListener
                if (onItemSelectedListener != null) {
                    int position = leftIndex + 1 + index;
                    onItemSelectedListener.onItemSelected(HorizantalListVIew.this, child, position, adapter.getItemId(position));
                }
                break;
            }
            // The tap counts as consumed even when no child lies under it.
            return true;
        }

    };

    public HorizantalListVIew(Context context, AttributeSet attrs) {
        super(context, attrs);
        initState();
    }

    /**
     * reset the state to initial
     */
    public final synchronized void initState() {
        leftIndex = -1;
        rightIndex = 0;
        firstChildX = 0;
        lastScrollX = 0;
        scrollX = 0;
        maxScrollX = Integer.MAX_VALUE;
        scroller = new Scroller(getContext());
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    /**
     * Fill the rest spare space with next available view
     * @param dx moved for current layout
     */
    public final void fillList(final int dx) {
        // edge starts at the right edge of the last child, or 0 with no children; dx is the shift
        // this pass will apply.
        View child = getChildAt(getChildCount() - 1);
        int edge = (child != null) ? child.getRight() : 0;
        // Right
        while (edge + dx < getWidth() && rightIndex < adapter.getCount()) {
            View view = adapter.getView(rightIndex, recycler.getScrapView(rightIndex), this);
            addAndMeasureChild(view, -1);
            edge += view.getMeasuredWidth();

            //If it is last view, then we should know current scrollMax
            if (rightIndex == adapter.getCount() - 1) {
                // Converts the last item's right edge to content coordinates; e.g. lastScrollX
                // 200, edge 1300, width 1000 gives 500.
                maxScrollX = lastScrollX + edge - getWidth();
            }
            // When all items fit in the width the formula goes negative, and 0 stops any
            // scrolling.
            if (maxScrollX < 0) {
                maxScrollX = 0;
            }
            rightIndex++;
        }
        child = getChildAt(0);
        edge = (child != null) ? child.getLeft() : 0;
        // Left
        while (edge + dx > 0 && leftIndex >= 0) {
            View view = adapter.getView(leftIndex, recycler.getScrapView(leftIndex), this);
            addAndMeasureChild(view, 0);
            edge -= view.getMeasuredWidth();
            leftIndex--;
            firstChildX -= view.getMeasuredWidth();
        }
    }

    /**
     * Reset the list
     */
    @SuppressWarnings("unchecked")
    public final synchronized void resetList() {
        // Clears layout state and children, drops the scrap views, then builds fresh scrap lists
        // sized to the adapter's view type count.
        initState();
        removeAllViewsInLayout();
        // Drop all scrap views
        int typeCount = recycler.viewTypeCount;
        // On the first call viewTypeCount is still 0, so the loop in the other branch runs no
        // times and the not-yet-created lists are never touched.
        if (typeCount == 1) {
            ArrayList<View> scrapViews = recycler.currentScrapViews;
            int size = scrapViews.size();
            for (int i = 0; i < size; i++) {
                // Removing from the end with the size taken first keeps each index valid; size 3
                // removes indexes 2, 1 and 0.
                removeRecycledView(this, scrapViews.remove(size - 1 - i), false);
            }
        } else {
            for (int i = 0; i < typeCount; i++) {
                ArrayList<View> scrapViews = recycler.scrapViews[i];
                int size = scrapViews.size();
                for (int j = 0; j < size; j++) {
                    removeScrapView(this, scrapViews.remove(size - 1 - j), false);
                }
            }
        }
        // One scrap list per view type of the adapter
        int viewTypeCount = adapter.getViewTypeCount();
        if (viewTypeCount < 1) {
            throw new IllegalArgumentException("Can't have a viewTypeCount < 1");
        }
        ArrayList<View>[] scrapViews = new ArrayList[viewTypeCount];
        for (int i = 0; i < viewTypeCount; i++) {
            scrapViews[i] = new ArrayList<>();
        }
        recycler.viewTypeCount = viewTypeCount;
        // With a single view type, getScrapView uses this first list directly.
        recycler.currentScrapViews = scrapViews[0];
        recycler.scrapViews = scrapViews;
        requestLayout();
    }

    /**
     * Stops any running scroll or fling.
     *
     * @return always true
     */
    public boolean stopScroll() {
        scroller.forceFinished(true);
        return true;
    }

    /**
     * Fling by velocity
     *
     * @param velocityX X velocity
     * @return boolean
     */
    public boolean flingBy(float velocityX) {
        synchronized (this) {
            // The velocity is negated because a rightward fling must lower the offset; the fling
            // is bounded to the range 0 to maxScrollX.
            scroller.fling(scrollX, 0, (int) -velocityX, 0, 0, maxScrollX, 0, 0);
        }
        requestLayout();
        return true;
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    /**
     * No selection is tracked: this returns null and setSelection ignores its argument.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering the old adapter's observer stops its data changes from relaying this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        this.adapter.registerDataSetObserver(dataSetObserver);
        resetList();
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public class RecycleBin {

        public ArrayList<View>[] scrapViews;
        public int viewTypeCount;
        public ArrayList<View> currentScrapViews;
        public View[] activeViews = new View[0];

        /**
         * Pops the most recent scrap view of the item's type, or returns null when the list is
         * empty or the type is out of range; null makes the adapter's getView build a new view.
         */
        public View getScrapView(int position) {
            ArrayList<View> scrapViews;
            if (viewTypeCount == 1) {
                scrapViews = currentScrapViews;
                int size = scrapViews.size();
                if (size > 0) {
                    return scrapViews.remove(size - 1);
                } else {
                    return null;
                }
            } else {
                int whichScrap = adapter.getItemViewType(position);
                if (whichScrap >= 0 && whichScrap < this.scrapViews.length) {
                    scrapViews = this.scrapViews[whichScrap];
                    int size = scrapViews.size();
                    if (size > 0) {
                        return scrapViews.remove(size - 1);
                    } else {
                        return null;
                    }
                }
            }
            return null;
        }
    }
    /**
     * Both helpers remove a view detached from this parent, used here for scrap views.
     */
    public static void removeRecycledView(HorizantalListVIew horizantalListVIew, View child, boolean animate) {
        horizantalListVIew.removeDetachedView(child, animate);
    }

    public static void removeScrapView(HorizantalListVIew horizantalListVIew, View scrapViewsi, boolean animate) {
        horizantalListVIew.removeDetachedView(scrapViewsi, animate);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children see the event first; the gesture detector then sees every event even when a
        // child handled it.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }

    /**
     * Missing layout params default to MATCH_PARENT both ways; width and height are measured
     * AT_MOST this view's size, and viewPos -1 appends while 0 prepends.
     */
    public final void addAndMeasureChild(final View child, int viewPos) {
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        }

        // The last argument keeps this add from requesting another layout while a layout pass is
        // already running.
        addViewInLayout(child, viewPos, new AbsListView.LayoutParams(params), true);
        final int itemWidth = getWidth();
        child.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST));
    }

    @Override
    public synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Nothing to lay out until an adapter is set
        if (adapter == null) {
            return;
        }

        // Rebuilds the children but keeps the old offset: initState zeroes lastScrollX, so with an
        // old offset of 300, dx becomes -300 and the refilled children start at x = -300.
        if (dataChanged) {
            int oldCurrentX = lastScrollX;
            initState();
            removeAllViewsInLayout();
            scrollX = oldCurrentX;
            dataChanged = false;
        }

        // Returns true while a fling is running and advances the scroller to its current x.
        if (scroller.computeScrollOffset()) {
            scrollX = scroller.getCurrX();
        }

        // Both clamps also stop the scroller, so a fling ends at either bound; when maxScrollX is
        // 0 the offset is pinned to 0.
        if (scrollX <= 0) {
            scrollX = 0;
            scroller.forceFinished(true);
        }
        if (scrollX >= maxScrollX) {
            scrollX = maxScrollX;
            scroller.forceFinished(true);
        }
        // Example: lastScrollX 100 and scrollX 160 give dx -60, moving every child 60 px left.
        final int dx = lastScrollX - scrollX;

        fillList(dx);
        if (getChildCount() > 0) {
            firstChildX = firstChildX + dx;
            int childLeft = firstChildX;
            // Layout children
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                child.layout(childLeft, 0, childLeft + childWidth, childHeight);
                // The next child starts right after this child's measured width.
                childLeft += childWidth;
            }
        }
        // The next pass measures its shift from this offset.
        lastScrollX = scrollX;
        // A fling still running triggers another layout on the next message loop turn.
        if (!scroller.isFinished()) {
            post(layoutRunnable);
        }
    }

    static {
        // Assigned once, when the class loads.
        DEFAULT_POSITION=0;
    }
}
