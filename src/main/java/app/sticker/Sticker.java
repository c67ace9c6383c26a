package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * One item of the sticker layer. Its matrix maps its own rectangle (0,0,width,height) onto the
 * view.
 */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();
    public boolean flipped;
    public final float[] matrixValues = new float[9];

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    /**
     * Rotation in degrees read from the matrix.
     */
    public float getRotation() {
        matrix.getValues(matrixValues);
        return (float) -(Math.atan2(matrixValues[Matrix.MSKEW_X], matrixValues[Matrix.MSCALE_X]) * (180 / Math.PI));
    }

    /**
     * Moves the given point to this sticker's own centre, the pivot a mirror in its own
     * coordinates needs.
     */
    public void flip(PointF point) {
        point.set(getWidth() / 2f, getHeight() / 2f);
    }

    /**
     * The sticker's rectangle mapped onto the view.
     */
    public RectF getMappedBound() {
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    /**
     * The four corners in view coordinates: top-left, top-right, bottom-left, bottom-right.
     */
    public float[] getMappedCorners() {
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public PointF getMappedCenter() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
