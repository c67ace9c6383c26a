package app.ui;

import android.content.Context;

/**
 * Converts density-independent pixels to screen pixels.
 */
public class ScreenUtils {
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
