/*
 * Keeps this layout square, with each side equal to the width the parent offers.
 */
package videodownloader.hdvideodownloader.freevideodownloader.new_gallery.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class SquareItemLayout extends RelativeLayout {
    public SquareItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first setMeasuredDimension only makes the width readable. For a width of 360px,
        // super.onMeasure then gets an EXACTLY 360px spec on both axes, so the layout and its
        // children end up 360×360 and heightMeasureSpec is ignored.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        // Measure with the width for both dimensions so the item stays square
        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize,
                    MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
