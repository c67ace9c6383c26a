/*
 * Click listener that finishes sticker editing in the collage and saves the result. It deselects
 * any sticker, closes the sticker panel, and restores the main toolbar and tool state. It then
 * renders the puzzle view twice and hands both bitmaps to a ScanRunnable.
 */
package app.collage;

import android.graphics.Bitmap;
import android.view.View;

import app.util.AppUtils;
import p.a.a.l.tools.EditTool;
import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageView;

public final class SaveClickListener implements View.OnClickListener {
    public final ActivityCollageView activity;

    public SaveClickListener(ActivityCollageView activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // These steps match the sticker save branch of ToolbarClickListener, so the capture below
        // starts from the same state as a plain sticker save.
        this.activity.puzzleView.setHandlingSticker(null);
        this.activity.slideDown(this.activity.stickerPanel);
        this.activity.slideUp(this.activity.mainToolbar);
        this.activity.resetToolState();
        this.activity.puzzleView.needRedraw = true;
        this.activity.puzzleView.invalidate();
        this.activity.puzzleView.setTouchEnable(true);
        this.activity.currentTool = EditTool.NONE;
        this.activity.stickerOptions.setVisibility(View.GONE);
        // ScanRunnable gets the two bitmaps in this order: the AppUtils.drawToBitmap result with 1920 first,
        // then createBitmap's.
        Bitmap bitmap = AppUtils.drawToBitmap(this.activity.puzzleView, 1920);
        Bitmap puzzleBitmap = this.activity.puzzleView.createBitmap();
        this.activity.new ScanRunnable().execute(new Bitmap[]{bitmap, puzzleBitmap});
    }
}
