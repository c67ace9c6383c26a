/*
 * Shared WebView value callback that expects a Boolean result and does nothing further with it.
 * Any other value type fails the cast with a ClassCastException.
 */
package app.dp.listeners;

import android.webkit.ValueCallback;

import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityLoginAuth;

public final class LoginCookieCallback implements ValueCallback {

    public static final LoginCookieCallback INSTANCE = new LoginCookieCallback();

    @Override
    public void onReceiveValue(Object value) {
        Boolean done = (Boolean) value;
        int code = ActivityLoginAuth.defaultResultCode;
    }
}
