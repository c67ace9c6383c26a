/*
 * A text view whose typeface is replaced with a font loaded from the app's assets. Each instance
 * loads its own Typeface.
 */
package videodownloader.hdvideodownloader.freevideodownloader.grid.square.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewFont extends AppCompatTextView {
    public TextViewFont(Context context, AttributeSet set) {
        super(context, set);
        // This is skipped when isInEditMode is true, so layout previews keep the default font.
        if (!isInEditMode()) {
            setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/font36.ttf"));
        }
    }
}
