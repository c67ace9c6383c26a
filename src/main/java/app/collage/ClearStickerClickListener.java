/*
 * Click listener that deselects the collage's current sticker by setting the puzzle view's
 * handling sticker to null, then informs the activity through onStickerCleared.
 */
package app.collage;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageView;

public final class ClearStickerClickListener implements View.OnClickListener {
    public final ActivityCollageView activity;

    public ClearStickerClickListener(ActivityCollageView activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.puzzleView.setHandlingSticker(null);
        this.activity.onStickerCleared();
    }
}
