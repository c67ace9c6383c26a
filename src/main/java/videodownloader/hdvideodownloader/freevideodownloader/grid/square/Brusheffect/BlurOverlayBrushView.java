/*
 * Records brush strokes on a view-sized ARGB overlay bitmap, created on the first touch once the
 * view has a size. A touch-down starts a stroke and adds one entry each to strokeList and
 * strokeHistory. Each move stamps the brush at points spaced about a third of its width apart, and
 * up or cancel ends the stroke. Undo and clearing rebuild the overlay by replaying the kept
 * strokes in order. The static flags are shared by every instance, and touches are ignored while
 * brushDisabled is set or no brush is chosen.
 */
package videodownloader.hdvideodownloader.freevideodownloader.grid.square.Brusheffect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The magic brush overlay: the finger stamps the chosen brush bitmap along its path onto a
 * transparent overlay bitmap (screen blend, partly see-through). Each stroke is kept so that the
 * last one can be undone.
 */
public class BlurOverlayBrushView extends ImageView {
    public static boolean brushDisabled = true;
    public static boolean brushLoading = false;
    public static boolean panelClosed = false;

    public Bitmap overlayBitmap;
    public Bitmap brush;
    /** Strokes drawn, each a list of the points where the brush was stamped. */
    public final ArrayList<ArrayList<PointF>> strokeList = new ArrayList<>();
    /** The brush each stroke of strokeList was drawn with. */
    public final ArrayList<Bitmap> strokeHistory = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The stroke being drawn, or null between strokes; a move that arrives with no current stroke
     * is ignored.
     */
    public ArrayList<PointF> currentStroke;

    public BlurOverlayBrushView(Context context) {
        this(context, null);
    }

    public BlurOverlayBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // An alpha of 120 out of 255 keeps each stamp partly see-through, and SCREEN only lightens
        // what lies below, so overlapping stamps brighten.
        paint.setAlpha(120);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        setScaleType(ScaleType.FIT_XY);
    }

    public void setBrushResFoundMap(Bitmap brush) {
        this.brush = brush;
        brushDisabled = false;
    }

    public Bitmap ensureOverlay() {
        if (overlayBitmap == null && getWidth() > 0 && getHeight() > 0) {
            // Created at the view's size at the time of the call; a later size change does not
            // recreate it.
            overlayBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            setImageBitmap(overlayBitmap);
        }
        return overlayBitmap;
    }

    public void stamp(Canvas canvas, Bitmap brush, PointF p) {
        // Centres the brush on the point: a 60 px brush at (100, 100) has its top-left corner at
        // (70, 70).
        canvas.drawBitmap(brush, p.x - brush.getWidth() / 2f, p.y - brush.getHeight() / 2f, paint);
    }

    /** Draws every kept stroke again on a cleared overlay. */
    public void redraw() {
        if (overlayBitmap == null) {
            return;
        }
        // eraseColor(0) makes every pixel transparent before the strokes are replayed.
        overlayBitmap.eraseColor(0);
        Canvas canvas = new Canvas(overlayBitmap);
        for (int i = 0; i < strokeList.size(); i++) {
            for (PointF p : strokeList.get(i)) {
                // Index i pairs each stroke with the brush it was drawn with, so the two lists
                // must always grow and shrink together.
                stamp(canvas, strokeHistory.get(i), p);
            }
        }
        setImageBitmap(overlayBitmap);
        invalidate();
    }

    /** Takes back the last stroke. */
    public void clear() {
        if (!strokeList.isEmpty()) {
            // Both lists drop their last entry together so they stay paired.
            strokeList.remove(strokeList.size() - 1);
            strokeHistory.remove(strokeHistory.size() - 1);
            redraw();
        }
    }

    /** Erases the whole overlay and forgets the brush. */
    public void clearBrush() {
        strokeList.clear();
        strokeHistory.clear();
        redraw();
        // Cleared after redraw; with brush null, touches are refused until a new brush is set,
        // even though brushDisabled stays false.
        brush = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Calling ensureOverlay here makes the overlay exist before the first stamp; if the view
        // has no size yet, the touch is not consumed.
        if (brushDisabled || brush == null || ensureOverlay() == null) {
            return false;
        }
        PointF p = new PointF(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentStroke = new ArrayList<>();
                strokeList.add(currentStroke);
                strokeHistory.add(brush);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentStroke == null) {
                    return true;
                }
                // The distance is measured from the last stamped point, not the last event. With a
                // 30 px brush, step is max(4, 10) = 10, so a 6 px move is skipped and a later
                // event 10 px or more from that point is stamped.
                PointF last = currentStroke.isEmpty() ? p : currentStroke.get(currentStroke.size() - 1);
                float step = Math.max(4, brush.getWidth() / 3f);
                float d = (float) Math.hypot(p.x - last.x, p.y - last.y);
                if (d < step && !currentStroke.isEmpty()) {
                    return true;
                }
                break;
            default:
                // Up, cancel and any other action end the stroke, and its points stay in
                // strokeList for replay.
                currentStroke = null;
                return true;
        }
        // Reached on a down or on a long enough move: the point is kept for replay and stamped at
        // once.
        currentStroke.add(p);
        stamp(new Canvas(overlayBitmap), brush, p);
        setImageBitmap(overlayBitmap);
        invalidate();
        return true;
    }
}
