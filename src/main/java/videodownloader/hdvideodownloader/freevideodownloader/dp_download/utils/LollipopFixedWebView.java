/*
 * WebView subclass whose only constructor passes context and XML attributes straight to WebView,
 * so layouts can inflate it.
 */
package videodownloader.hdvideodownloader.freevideodownloader.dp_download.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class LollipopFixedWebView extends WebView {
    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
