/*
 * Mirrors the selected sticker horizontally when a touch on its flip control ends. It calls the
 * sticker's own flip around the view's midPoint and also pre-scales the sticker matrix by -1 on x
 * around that point. It then toggles the flipped flag and invalidates the view so it redraws.
 */
package app.sticker.touch;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;

import app.sticker.Sticker;
import app.sticker.StickerView;

import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageView;

public class FlipTouchHandler implements StickerTouchHandler {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        Sticker sticker = stickerView.currentSticker;
        if (sticker != null) {
            sticker.flip(stickerView.midPoint);
            Matrix matrix = sticker.matrix;
            PointF pointF = stickerView.midPoint;
            // preScale applies the mirror before the matrix's existing transform; with midPoint
            // (50, 20), an x of 60 maps to 2*50-60 = 40 while y is unchanged.
            matrix.preScale(-1.0f, 1.0f, pointF.x, pointF.y);
            // The flag inverts on each flip, so two flips return it to its starting value.
            sticker.flipped = !sticker.flipped;
            StickerView.StickerOperationListener listener = stickerView.onStickerOperationListener;
            if (listener != null) {
                ActivityCollageView.StickerListener collageListener = (ActivityCollageView.StickerListener) listener;
            }
            stickerView.invalidate();
        }
    }
}
