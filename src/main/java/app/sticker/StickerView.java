/*
 * Touches reach onStickerTouch through onTouchEvent. On ACTION_DOWN the handles of the selected
 * sticker are tested first, then the stickers from topmost down. The gesture's start is then saved
 * in fields of the view: the sticker's mapped centre, its matrix, and the distance and angle from
 * that centre to the finger. Handler methods are passed the view. Later moves either go to the
 * touched handle's handler or drag the sticker from its saved matrix. Each draw paints all
 * stickers in list order, then the frame and handles of the selected one.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.sticker.touch.DeleteTouchHandler;
import app.sticker.touch.EditTouchHandler;
import app.sticker.touch.FlipTouchHandler;
import app.sticker.touch.ZoomTouchHandler;

/**
 * A layer of stickers drawn over the view's own content. A touch on a sticker selects and drags
 * it; the handles at its corners delete, flip, edit and zoom/rotate it.
 */
public class StickerView extends View {

    /**
     * Implemented by the host that wants to hear about sticker changes.
     */
    public interface StickerOperationListener {
    }

    /**
     * List order is paint order: later entries are drawn on top, and findSticker searches from the
     * end so the topmost sticker wins a touch.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    public final List<StickerIcon> icons = new ArrayList<>();
    /**
     * The frame and handles are drawn and hit-tested only while this sticker is still in stickers,
     * which drawStickers and findIcon check.
     */
    public Sticker currentSticker;
    public StickerIcon currentIcon;
    public StickerOperationListener onStickerOperationListener;
    /**
     * midPoint, savedMatrix, oldDistance and oldRotation hold the gesture's start. They are set on
     * ACTION_DOWN and stay fixed until the next down.
     */
    public final PointF midPoint = new PointF();
    public final Matrix tempMatrix = new Matrix();
    public final Matrix savedMatrix = new Matrix();
    public float oldDistance;
    public float oldRotation;
    public float downX;
    public float downY;
    public boolean stickerTouched;
    public boolean touchEnable = true;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStrokeWidth(3f);
        // findIcon tests handles in this order, so where two handles overlap on a very small
        // sticker the earlier one here takes the touch.
        icons.add(new StickerIcon(new DeleteTouchHandler(), StickerIcon.LEFT_TOP, 0xFFE53935, "X"));
        icons.add(new StickerIcon(new FlipTouchHandler(), StickerIcon.RIGHT_TOP, 0xFF1E88E5, "F"));
        icons.add(new StickerIcon(new EditTouchHandler(), StickerIcon.LEFT_BOTTOM, 0xFF43A047, "E"));
        icons.add(new StickerIcon(new ZoomTouchHandler(), StickerIcon.RIGHT_BOTTOM, 0xFFFB8C00, "Z"));
    }

    public StickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public void setOnStickerOperationListener(StickerOperationListener listener) {
        this.onStickerOperationListener = listener;
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    public void setHandlingSticker(Sticker sticker) {
        currentSticker = sticker;
        invalidate();
    }

    public void setTouchEnable(boolean enable) {
        touchEnable = enable;
    }

    /**
     * Adds a sticker centred on the view, scaled to half the view's smaller side, and selects it.
     */
    public void addSticker(Sticker sticker) {
        // Before layout the view reports size 0, so the sticker's own size is used instead; a 200
        // by 100 sticker then gets scale 100 / 2 / 200 = 0.25.
        float width = getWidth() > 0 ? getWidth() : sticker.getWidth();
        float height = getHeight() > 0 ? getHeight() : sticker.getHeight();
        // On a 1080 by 1920 view, a 200 by 100 sticker gets scale 1080 / 2 / 200 = 2.7 and becomes
        // 540 by 270. It is then moved by (270, 825) to sit centred.
        float scale = Math.min(width, height) / 2f / Math.max(sticker.getWidth(), sticker.getHeight());
        // Any earlier transform is dropped, so a sticker added again is placed afresh.
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((width - sticker.getWidth() * scale) / 2f, (height - sticker.getHeight() * scale) / 2f);
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    public float getDistance(float x1, float y1, float x2, float y2) {
        double dx = x1 - x2;
        double dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public float getAngle(float x1, float y1, float x2, float y2) {
        // Degrees from the first point to the second, between -180 and 180; screen y grows
        // downward, so growing angles turn clockwise on screen.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStickers(canvas);
    }

    public void drawStickers(Canvas canvas) {
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        // The frame joins the mapped corners rather than the mapped bound, so a rotated sticker
        // gets a rotated frame: top, left, right, then bottom edge.
        if (currentSticker != null && stickers.contains(currentSticker)) {
            float[] c = currentSticker.getMappedCorners();
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[0], c[1], c[4], c[5], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[4], c[5], c[6], c[7], borderPaint);
            for (StickerIcon icon : icons) {
                icon.x = c[icon.position * 2];
                icon.y = c[icon.position * 2 + 1];
                icon.draw(canvas);
            }
        }
    }

    /**
     * Handle positions are recomputed here, because the matrix may have changed since the last
     * draw placed them.
     */
    public StickerIcon findIcon(float x, float y) {
        if (currentSticker == null || !stickers.contains(currentSticker)) {
            return null;
        }
        float[] c = currentSticker.getMappedCorners();
        for (StickerIcon icon : icons) {
            icon.x = c[icon.position * 2];
            icon.y = c[icon.position * 2 + 1];
            if (icon.contains(x, y)) {
                return icon;
            }
        }
        return null;
    }

    public Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    /**
     * Returns true when the touch went to the sticker layer.
     */
    public boolean onStickerTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // A handle wins over any sticker beneath it, so touching a handle keeps the
                // current sticker selected.
                currentIcon = findIcon(downX, downY);
                if (currentIcon == null) {
                    Sticker touched = findSticker(downX, downY);
                    if (touched == null) {
                        stickerTouched = false;
                        // A tap on empty space deselects and returns false, so the touch falls
                        // through to the View's own handling.
                        if (currentSticker != null) {
                            currentSticker = null;
                            invalidate();
                        }
                        return false;
                    }
                    currentSticker = touched;
                }
                stickerTouched = true;
                PointF center = currentSticker.getMappedCenter();
                midPoint.set(center.x, center.y);
                savedMatrix.set(currentSticker.matrix);
                oldDistance = getDistance(midPoint.x, midPoint.y, downX, downY);
                oldRotation = getAngle(midPoint.x, midPoint.y, downX, downY);
                if (currentIcon != null) {
                    currentIcon.handler.onActionDown(this, event);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!stickerTouched) {
                    return false;
                }
                if (currentIcon != null) {
                    currentIcon.handler.onActionMove(this, event);
                } else if (currentSticker != null) {
                    // The drag is rebuilt from the saved matrix and the total offset since the
                    // down event, not added step by step. A finger moved from (100,100) to
                    // (130,90) shifts the sticker by (30,-10).
                    tempMatrix.set(savedMatrix);
                    tempMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    currentSticker.matrix.set(tempMatrix);
                }
                invalidate();
                // Once no sticker is selected, the move is no longer claimed.
                return currentSticker != null;
            case MotionEvent.ACTION_UP:
                if (!stickerTouched) {
                    return false;
                }
                stickerTouched = false;
                if (currentIcon != null) {
                    currentIcon.handler.onActionUp(this, event);
                    currentIcon = null;
                }
                invalidate();
                return true;
            default:
                // Other actions, such as a second finger going down, are claimed only while a
                // sticker gesture is under way.
                return stickerTouched;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) {
            return super.onTouchEvent(event);
        }
        // The View's default handling sees only the events the sticker layer declines.
        return onStickerTouch(event) || super.onTouchEvent(event);
    }
}
