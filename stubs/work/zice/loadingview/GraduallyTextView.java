// Stand-in for the loading-view library's GraduallyTextView (not served by the registries here): shows
// the share o (0 to 1) of its text.
package work.zice.loadingview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class GraduallyTextView extends TextView {
    public float o;
    private CharSequence full = "";

    public GraduallyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        full = getText();
    }

    @Override
    public void invalidate() {
        if (full != null && o >= 0 && o <= 1) {
            String shown = full.subSequence(0, Math.round(full.length() * o)).toString();
            if (!shown.contentEquals(getText())) {
                setText(shown);
            }
        }
        super.invalidate();
    }
}
