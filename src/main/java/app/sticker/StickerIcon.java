/*
 * Each handle's position (0 to 3) picks one corner from the sticker's mapped-corner array; the
 * view writes x and y before each draw or hit test, and the handle paints a filled circle with its
 * label and tests touches against it.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.sticker.touch.StickerTouchHandler;

/**
 * A round handle drawn at one corner of the handled sticker; touches on it go to its handler.
 */
public class StickerIcon {
    /**
     * These follow the corner order of Sticker.getMappedCorners, so position * 2 and position * 2
     * + 1 index that corner's x and y; RIGHT_BOTTOM (3) reads indexes 6 and 7.
     */
    public static final int LEFT_TOP = 0;
    public static final int RIGHT_TOP = 1;
    public static final int LEFT_BOTTOM = 2;
    public static final int RIGHT_BOTTOM = 3;

    public final StickerTouchHandler handler;
    public final int position;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final String label;
    public float x;
    public float y;
    public float radius = 30f;

    public StickerIcon(StickerTouchHandler handler, int position, int color, String label) {
        this.handler = handler;
        this.position = position;
        this.label = label;
        paint.setColor(color);
    }

    public void draw(Canvas canvas) {
        canvas.drawCircle(x, y, radius, paint);
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(radius);
        textPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(label, x, y + radius / 3, textPaint);
    }

    public boolean contains(float touchX, float touchY) {
        float dx = touchX - x;
        float dy = touchY - y;
        // Compares squared distances, which avoids a square root; the factor 1.5 widens the hit
        // circle to about 1.22 times the radius, nearly 37 pixels for the default 30.
        return dx * dx + dy * dy <= radius * radius * 1.5f;
    }
}
