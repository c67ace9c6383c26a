// Stand-in for the loading-view library's EyelidView (not served by the registries here): an eye that
// closes as its animated value k goes from 0 to 1.
package work.zice.loadingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class EyelidView extends View {
    public float k;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EyelidView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF1565C0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = getHeight() / 2f * (1 - k);
        canvas.drawOval(0, getHeight() / 2f - half, getWidth(), getHeight() / 2f + half, paint);
    }
}
