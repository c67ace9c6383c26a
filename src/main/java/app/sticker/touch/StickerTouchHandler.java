/*
 * Contract for a sticker control's touch behaviour; each of the down, move and up phases receives
 * the StickerView to act on and the MotionEvent.
 */
package app.sticker.touch;

import android.view.MotionEvent;

import app.sticker.StickerView;

public interface StickerTouchHandler {
    void onActionDown(final StickerView stickerView, final MotionEvent event);

    void onActionMove(final StickerView stickerView, final MotionEvent event);

    void onActionUp(final StickerView stickerView, final MotionEvent event);
}
