/*
 * Once expanded is true, the grid measures against a very large AT_MOST height so it lays out
 * every row, then stores that height in its own layout params; otherwise it measures as a plain
 * GridView.
 */
package videodownloader.hdvideodownloader.freevideodownloader.grid.common.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

/**
 * A GridView that, when expanded, measures to the full height of its rows so that it can sit
 * inside a scrolling parent.
 */
public class ExpandableHeightGridView extends GridView {

    /**
     * Writing this field directly does not call requestLayout, so the change shows only at the
     * next layout pass.
     */
    public boolean expanded = false;

    public ExpandableHeightGridView(Context context) {
        super(context);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // requestLayout forces a new measure pass so the new mode takes effect.
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (expanded) {
            // Integer.MAX_VALUE >> 2 keeps the size inside the bits MeasureSpec leaves for it,
            // because the top two bits hold the mode.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = getMeasuredHeight();
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
