package app.collage.editor.background;

import android.graphics.drawable.Drawable;

/**
 * Background choices of the collage editor.
 */
public class BackgroundOptions {

    /**
     * One background choice: a colour, an image, or a photo to blur.
     */
    public static class Option {
        public final Drawable drawable;

        public Option(Drawable drawable) {
            this.drawable = drawable;
        }
    }
}
