/*
 * Hands the selected sticker to the collage screen for editing when a touch on its edit control
 * ends.
 */
package app.sticker.touch;

import android.view.MotionEvent;

import app.sticker.StickerView;

import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageView;

public class EditTouchHandler implements StickerTouchHandler {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // Assumes the view's listener is set and is an ActivityCollageView.StickerListener;
        // currentSticker is passed on as it is, with no null check.
        StickerView.StickerOperationListener listener = stickerView.onStickerOperationListener;
        ((ActivityCollageView.StickerListener) listener)
                .onStickerEdit(stickerView.currentSticker);
    }
}
