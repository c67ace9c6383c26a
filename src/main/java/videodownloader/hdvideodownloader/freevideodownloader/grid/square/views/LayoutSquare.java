/*
 * A linear layout that always measures itself as a square. The side of the square is the smaller
 * of the offered width and height, and its children are measured against that same spec in both
 * directions.
 */
package videodownloader.hdvideodownloader.freevideodownloader.grid.square.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class LayoutSquare extends LinearLayout {
    public LayoutSquare(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // The spec of the smaller side is reused for both axes, so the children see a square
        // space.
        int squareSpec = width > height ? heightMeasureSpec : widthMeasureSpec;
        super.onMeasure(squareSpec, squareSpec);
        if (width > height) {
            width = height;
        }
        // For example, if the layout is offered 400 by 300, the side becomes 300 and the view
        // reports 300 by 300. Only the sizes are used here; the spec modes are not consulted.
        setMeasuredDimension(width, width);
    }
}
