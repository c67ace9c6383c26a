/*
 * Adds equal top and bottom spacing of 4sp, rounded up to whole pixels, around each RecyclerView
 * item.
 */
package app.browser.rename;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends DividerItemDecoration {
    public final Context context;

    public SpacingItemDecoration(Context context, int i, Context context2) {
        super(context, i);
        this.context = context2;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // At a scaled density of 2.625, 4sp is 10.5 pixels and ceil gives 11 for both sides.
        int offset = (int) Math.ceil((double) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 4.0f, context.getResources().getDisplayMetrics()));
        rect.top = offset;
        rect.bottom = offset;
    }
}
