/*
 * Applies a counter-rotation to the selected sticker when a touch on its rotate control ends. It
 * starts from the view's savedMatrix, turns it by the negated current rotation around midPoint,
 * and writes the result into the sticker's matrix, using the view's tempMatrix as scratch space.
 */
package app.sticker.touch;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;

import app.sticker.Sticker;
import app.sticker.StickerView;

public class RotateTouchHandler implements StickerTouchHandler {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // Rebuild the sticker matrix with the current sticker's rotation undone around the mid point
        stickerView.tempMatrix.set(stickerView.savedMatrix);
        Matrix matrix = stickerView.tempMatrix;
        // A current sticker is required here; a sticker at 30 degrees gives a post-rotation of -30
        // degrees around midPoint.
        float rotation = -stickerView.getCurrentSticker().getRotation();
        PointF pointF = stickerView.midPoint;
        matrix.postRotate(rotation, pointF.x, pointF.y);

        Sticker sticker = stickerView.currentSticker;
        Matrix matrix2 = stickerView.tempMatrix;

        sticker.matrix.set(matrix2);
    }
}
