package videodownloader.hdvideodownloader.freevideodownloader.grid.square.fingerpaint;

import android.graphics.Canvas;
import android.graphics.Paint;

/** A step of a finger stroke: a line from the previous point to this one. */
public class MoveStroke extends Stroke {
    public final Stroke previous;

    public MoveStroke(float x, float y, int color, Stroke previous, int width) {
        super(x, y, color, width);
        this.previous = previous;
    }

    @Override
    public void draw(Canvas canvas, Paint paint) {
        super.draw(canvas, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        canvas.drawLine(previous.x, previous.y, x, y, paint);
    }
}
