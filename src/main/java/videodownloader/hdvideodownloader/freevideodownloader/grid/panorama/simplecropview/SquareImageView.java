/*
 * Measures as a square ImageView: the height always equals the width from normal ImageView
 * measuring, and the parent's height spec is ignored.
 */
package videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.simplecropview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {
    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        int measuredWidth = getMeasuredWidth();
        setMeasuredDimension(measuredWidth, measuredWidth);
    }
}
