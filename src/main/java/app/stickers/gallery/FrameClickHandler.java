package app.stickers.gallery;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.collage.FilterSelectListener;
import app.sticker.DrawableSticker;
import app.stickers.download.StickerCategoryFragment;

/**
 * A tap on a sticker of a downloaded category: the sticker image lands on the collage.
 */
public final class FrameClickHandler implements View.OnClickListener {
    public final StickerFrameAdapter adapter;
    public final int position;

    public FrameClickHandler(StickerFrameAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Bitmap bitmap = BitmapFactory.decodeFile(adapter.categories.get(position));
        // The store is opened by the collage editor, whose listener carries the editor.
        FilterSelectListener listener = (FilterSelectListener) StickerCategoryFragment.listener;
        if (bitmap == null || listener == null) {
            return;
        }
        listener.activity.puzzleView.addSticker(new DrawableSticker(new BitmapDrawable(view.getResources(), bitmap)));
    }
}
