/*
 * Draws one stroked arc spanning progress times 360 degrees, inset by the stroke width inside the
 * padding. While isSpinning is true, each draw advances angle by the time since lastAnimationTime
 * and asks for another frame. Spinning therefore continues until the flag is cleared.
 */
package videodownloader.hdvideodownloader.freevideodownloader.grid.square.progressview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * A spinning arc. While isSpinning, each frame moves the arc by spinSpeed turns per second from
 * lastAnimationTime; progress is the share of the circle the arc covers.
 */
public class ViewProgressWheel extends View {
    /**
     * Should hold the current uptime when spinning starts; otherwise the first frame adds the
     * whole gap since the last frame in one jump.
     */
    public long lastAnimationTime;
    public boolean isSpinning;
    public float spinSpeed = 0.5f;
    public float progress = 0.25f;
    public float angle;
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds = new RectF();

    public ViewProgressWheel(Context context) {
        this(context, null);
    }

    public ViewProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        barPaint.setStyle(Paint.Style.STROKE);
        // A stroke width of 4 dp, converted to pixels.
        barPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(0xFF1565C0);
    }

    public void setSpinSpeed(float spinSpeed) {
        this.spinSpeed = spinSpeed;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = barPaint.getStrokeWidth();
        bounds.set(getPaddingLeft() + inset, getPaddingTop() + inset,
                getWidth() - getPaddingRight() - inset, getHeight() - getPaddingBottom() - inset);
        if (isSpinning) {
            long now = SystemClock.uptimeMillis();
            // Example: spinSpeed 0.5 with 16 ms since the last frame gives 16 * 0.5 * 360 / 1000 =
            // 2.88 degrees, and % 360 keeps the angle below a full turn.
            angle = (angle + (now - lastAnimationTime) * spinSpeed * 360f / 1000f) % 360f;
            lastAnimationTime = now;
            postInvalidateOnAnimation();
        }
        // The -90 moves the start to 12 o'clock, because Canvas measures angles clockwise from 3
        // o'clock.
        canvas.drawArc(bounds, angle - 90f, progress * 360f, false, barPaint);
    }
}
