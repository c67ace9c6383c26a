/*
 * Scales the selected sticker, and rotates it unless it is a text sticker, while a finger drags
 * its zoom control. Each move rebuilds the sticker matrix from the view's savedMatrix. As a
 * result, each change is measured from the gesture start held in oldDistance, oldRotation and
 * midPoint, and moves do not add up. The up handler only casts the listener and changes nothing.
 */
package app.sticker.touch;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.util.Objects;

import app.sticker.FixedSticker;
import app.sticker.Sticker;
import app.sticker.StickerView;
import app.sticker.TextSticker;

import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageView;

public class ZoomTouchHandler implements StickerTouchHandler {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        Sticker sticker = stickerView.currentSticker;

        if (sticker != null) {
            float newDistance = 0.0f, newRotation = 0.0f;
            boolean isTextSticker = sticker instanceof TextSticker;
            TextSticker textSticker = null;

            if (isTextSticker) {
                textSticker = (TextSticker) sticker;
            }

            // A FixedSticker keeps its size: the distance is set to oldDistance, so the scale
            // factor below is exactly 1.
            if (sticker instanceof FixedSticker) {
                newDistance = stickerView.oldDistance;
            } else {
                newDistance = stickerView.getDistance(stickerView.midPoint.x, stickerView.midPoint.y, event.getX(), event.getY());
            }

            newRotation = stickerView.getAngle(stickerView.midPoint.x, stickerView.midPoint.y, event.getX(), event.getY());

            stickerView.tempMatrix.set(stickerView.savedMatrix);
            Matrix matrix = stickerView.tempMatrix;
            // Ratio of the current finger distance from midPoint to the starting one: a start of
            // 100 px and a current 150 px give 1.5, which is 150% of the saved size.
            float f = newDistance / stickerView.oldDistance;
            PointF pointF = stickerView.midPoint;
            matrix.postScale(f, f, pointF.x, pointF.y);

            // Text stickers are only scaled, never rotated
            if (!isTextSticker) {
                // Turns by the angle change since the gesture began; with oldRotation 10 and the
                // finger now at 40, the sticker turns 30 more around midPoint.
                stickerView.tempMatrix.postRotate(newRotation - stickerView.oldRotation, stickerView.midPoint.x, stickerView.midPoint.y);
            }

            Matrix tempMatrix = stickerView.tempMatrix;

            stickerView.currentSticker.matrix.set(tempMatrix);
        }
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (stickerView.getOnStickerOperationListener() != null) {
            StickerView.StickerOperationListener listener = stickerView.getOnStickerOperationListener();
            Sticker sticker = stickerView.getCurrentSticker();
            Objects.requireNonNull((ActivityCollageView.StickerListener) listener);
        }
    }
}
