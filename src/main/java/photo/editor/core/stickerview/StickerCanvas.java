/*
 * A view that keeps its stickers in a list, centres each one as it is added, and draws them in
 * list order, so the last one added is on top.
 */
package photo.editor.core.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A layer that draws its stickers, each centred when added. */
public class StickerCanvas extends View {
    public final List<DrawableSticker> stickers = new ArrayList<>();

    public StickerCanvas(Context context) {
        super(context);
    }

    public void addSticker(DrawableSticker sticker) {
        // Centres by the view's current size: a view 1080 wide and a drawable 200 wide give x =
        // 440. Before layout the size is 0, so the sticker is placed above and left of the origin.
        sticker.matrix.setTranslate((getWidth() - sticker.drawable.getIntrinsicWidth()) / 2f,
                (getHeight() - sticker.drawable.getIntrinsicHeight()) / 2f);
        stickers.add(sticker);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (DrawableSticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }
}
