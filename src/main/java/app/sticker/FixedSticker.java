package app.sticker;

import android.graphics.drawable.Drawable;

/**
 * A drawable sticker that keeps its size: the zoom handle only rotates it.
 */
public class FixedSticker extends DrawableSticker {
    public FixedSticker(Drawable drawable) {
        super(drawable);
    }
}
