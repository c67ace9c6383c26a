package videodownloader.hdvideodownloader.freevideodownloader.grid.square.progressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinning arc: progress sets the arc's length, spin speed how far it turns each frame.
 */
public class ViewProgressWheel extends View {
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();
    public float progress;
    public float spinSpeed = 0.25f;
    public float startAngle;

    public ViewProgressWheel(Context context) {
        this(context, null);
    }

    public ViewProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(8);
        barPaint.setColor(0xFF4B2BD1);
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    public void setSpinSpeed(float spinSpeed) {
        this.spinSpeed = spinSpeed;
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = barPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, startAngle, 360 * progress, false, barPaint);
        startAngle = (startAngle + 360 * spinSpeed / 10) % 360;
        if (isShown()) {
            postInvalidateDelayed(16);
        }
    }
}
