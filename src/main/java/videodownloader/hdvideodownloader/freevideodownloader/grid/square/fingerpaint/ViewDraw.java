/*
 * Records finger drawing as a list of stroke entries and replays them all on each draw pass. A
 * down event starts a Stroke, and each move event appends a MoveStroke linked to the previous
 * entry. Each entry captures the current color and width, and all entries are drawn with one
 * shared Paint.
 */
package videodownloader.hdvideodownloader.freevideodownloader.grid.square.fingerpaint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewDraw extends View implements View.OnTouchListener  {
    public final Paint paint;
    /**
     * Drawing history in touch order; each move entry refers to the entry before it.
     */
    public final List<Stroke> strokes;
    public int color;
    public int width;

    public ViewDraw(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        strokes = new ArrayList<>();
        undoneStrokes = new ArrayList<>();
        paint = new Paint();
        resetDefaults();
        resetDefaults();
    }

    /**
     * Restores red and width 10 and registers this view as its own touch listener.
     */
    public void resetDefaults() {
        color = Color.RED;
        width = 10;
        super.setFocusable(true);
        super.setFocusableInTouchMode(true);
        super.setOnTouchListener(this);
        paint.setAntiAlias(true);
    }

    public final ArrayList<Stroke> undoneStrokes;

    @Override
    public void onDraw(Canvas canvas) {
        for (Stroke stroke : strokes) {
            stroke.draw(canvas, paint);
        }
    }

    /**
     * Affects only entries created after the change, because each entry copies the color when it
     * is made.
     */
    public void setColorChanged(int newColor) {
        color = newColor;
    }

    public void setstrokeWidth(int val) {
        width = val;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Stroke stroke = null;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stroke = new Stroke(event.getX(),event.getY(), color, width);
                break;

            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // Links to the last recorded entry, so a move depends on an earlier down already
                // being in the list.
                stroke = new MoveStroke(x, y, color, strokes.get(strokes.size() - 1),width);
                break;
        }
        if (stroke != null) {
            strokes.add(stroke);
            ViewDraw.this.invalidate();
            return true;
        }
        // Other actions, including ACTION_UP, add nothing and leave the event unconsumed.
        return false;
    }
}
