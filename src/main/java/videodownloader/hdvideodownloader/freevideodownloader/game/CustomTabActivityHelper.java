package videodownloader.hdvideodownloader.freevideodownloader.game;

import android.app.Activity;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens a link in a Custom Tab when a browser on the device supports them, otherwise hands it to
 * the fallback.
 */
public class CustomTabActivityHelper {

    public static void openCustomTab(Activity activity, CustomTabsIntent customTabsIntent, Uri uri, CustomTabFallback fallback) {
        String packageName = CustomTabsClient.getPackageName(activity, null);
        // No browser with Custom Tabs support: the fallback decides what happens.
        if (packageName == null) {
            if (fallback != null) {
                fallback.openUri(activity, uri);
            }
        } else {
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(activity, uri);
        }
    }

    /**
     * Opens the Uri when Custom Tabs are not available.
     */
    public interface CustomTabFallback {
        void openUri(Activity activity, Uri uri);
    }
}
