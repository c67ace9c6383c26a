/*
 * Removes the selected sticker from a StickerView when a touch on its delete control ends; down
 * and move events are ignored. The handler reads and writes the view's currentSticker and stickers
 * list directly. It then invalidates the view so the next draw leaves out the removed sticker.
 */
package app.sticker.touch;

import android.view.MotionEvent;

import app.sticker.Sticker;
import app.sticker.StickerView;

import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageView;

public class DeleteTouchHandler implements StickerTouchHandler {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        Sticker sticker = stickerView.currentSticker;
        // Nothing changes if there is no current sticker or it is no longer in the list, so a
        // repeated up event makes no further change.
        if (stickerView.stickers.contains(sticker)) {
            stickerView.stickers.remove(sticker);
            StickerView.StickerOperationListener listener = stickerView.onStickerOperationListener;
            if (listener != null) {
                ActivityCollageView.StickerListener collageListener = (ActivityCollageView.StickerListener) listener;
            }
            if (stickerView.currentSticker == sticker) {
                stickerView.currentSticker = null;
            }
            stickerView.invalidate();
        }
    }
}
