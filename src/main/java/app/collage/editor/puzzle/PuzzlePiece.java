package app.collage.editor.puzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * One photo of the collage. It is drawn centre-cropped into its cell, moved by the user's pan
 * offset, and clipped to the cell's rounded rectangle.
 */
public class PuzzlePiece {
    public Drawable drawable;
    public String path;
    public float offsetX;
    public float offsetY;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public PuzzlePiece(Drawable drawable, String path) {
        this.drawable = drawable;
        this.path = path;
    }

    public Bitmap getBitmap() {
        return ((BitmapDrawable) drawable).getBitmap();
    }

    public void setDrawable(Drawable drawable, String path) {
        this.drawable = drawable;
        this.path = path;
        offsetX = 0;
        offsetY = 0;
    }

    /**
     * The matrix that covers the rectangle with the bitmap, centred and shifted by the pan offset
     * as far as the bitmap reaches.
     */
    public Matrix getMatrix(RectF rect) {
        Bitmap bitmap = getBitmap();
        float scale = Math.max(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
        float spareX = (bitmap.getWidth() * scale - rect.width()) / 2f;
        float spareY = (bitmap.getHeight() * scale - rect.height()) / 2f;
        offsetX = Math.max(-spareX, Math.min(spareX, offsetX));
        offsetY = Math.max(-spareY, Math.min(spareY, offsetY));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postTranslate(rect.left - spareX + offsetX, rect.top - spareY + offsetY);
        return matrix;
    }

    public void draw(Canvas canvas, RectF rect, float radius) {
        if (rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        canvas.save();
        Path clip = new Path();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(clip);
        canvas.drawBitmap(getBitmap(), getMatrix(rect), paint);
        canvas.restore();
    }
}
