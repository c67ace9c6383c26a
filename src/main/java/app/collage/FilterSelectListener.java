/*
 * Sticker-selection listener for StickerCategoryFragment that keeps a reference to the collage
 * activity it was created for.
 */
package app.collage;

import app.stickers.download.StickerCategoryFragment;
import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageView;

public final class FilterSelectListener implements StickerCategoryFragment.StickerSelectListener {
    public final ActivityCollageView activity;

    public FilterSelectListener(ActivityCollageView activity) {
        this.activity = activity;
    }
}
