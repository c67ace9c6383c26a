package videodownloader.hdvideodownloader.freevideodownloader.game;

import android.app.Activity;
import android.net.Uri;

/**
 * When this fallback runs, the caller gets no error and nothing is opened.
 */
public class WebviewFallback implements CustomTabActivityHelper.CustomTabFallback {

    // No fallback: the URI is ignored when Custom Tabs are unavailable
    @Override
    public void openUri(Activity activity, Uri uri) {
    }

}
