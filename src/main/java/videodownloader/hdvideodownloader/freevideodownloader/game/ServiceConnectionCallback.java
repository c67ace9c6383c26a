/*
 * Callback pair telling a listener when a Custom Tabs client connects or disconnects.
 */
package videodownloader.hdvideodownloader.freevideodownloader.game;

import androidx.browser.customtabs.CustomTabsClient;

public interface ServiceConnectionCallback {
    void onServiceConnected(CustomTabsClient client);
    void onServiceDisconnected();
}
