package videodownloader.hdvideodownloader.freevideodownloader.grid.square.fingerpaint;

import android.graphics.Canvas;
import android.graphics.Paint;

/** The start of a finger stroke: a dot of the stroke's colour and width. */
public class Stroke {
    public final float x;
    public final float y;
    public final int color;
    public final int width;

    public Stroke(float x, float y, int color, int width) {
        this.x = x;
        this.y = y;
        this.color = color;
        this.width = width;
    }

    public void draw(Canvas canvas, Paint paint) {
        paint.setColor(color);
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, width / 2f, paint);
    }
}
