/*
 * Holds one drawable and the matrix that places it, and draws the drawable through that matrix.
 */
package photo.editor.core.stickerview;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/** One sticker: a drawable placed by a matrix. */
public class DrawableSticker {
    public final Drawable drawable;
    public final Matrix matrix = new Matrix();

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // Bounds at intrinsic size, so the matrix maps from the drawable's own pixels.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    public void draw(Canvas canvas) {
        // Save and restore keep this matrix from reaching the next sticker.
        canvas.save();
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restore();
    }
}
