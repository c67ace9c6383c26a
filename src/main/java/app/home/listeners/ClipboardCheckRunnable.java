/*
 * Reads the first clipboard item as text and stores it in the fragment's lastInput. When that text
 * contains the checked domain, it puts the text in the URL field and starts a download. The
 * fragment's clipboardManager, context and urlInput must already be set when run is called. Any
 * exception is printed and swallowed.
 */
package app.home.listeners;

import android.content.ClipData;
import android.content.ClipDescription;
import android.text.TextUtils;

import java.util.Objects;

public final class ClipboardCheckRunnable implements Runnable {
    public final InstagramDownloadFragment fragment;

    public ClipboardCheckRunnable(InstagramDownloadFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void run() {
        InstagramDownloadFragment _fragment = this.fragment;
        Objects.requireNonNull(_fragment);
        try {
            if(_fragment.clipboardManager.hasPrimaryClip()) {
                ClipData primaryClipData = _fragment.clipboardManager.getPrimaryClip();
                if(primaryClipData.getDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    _fragment.lastInput = primaryClipData.getItemAt(0).getText().toString();
                }
                // coerceToText turns any kind of item into text, and its result replaces whatever
                // the plain-text branch stored, so lastInput always ends up holding the coerced
                // form.
                CharSequence coerceToText = primaryClipData.getItemAt(0).coerceToText(_fragment.context);
                _fragment.lastInput = coerceToText.toString();
                // Start the download automatically when an Instagram link was copied
                if (!TextUtils.isEmpty(_fragment.lastInput) && _fragment.lastInput.contains("instagram.com")) {
                    // urlInput is set before the call, so the field shows the same text as
                    // lastInput.
                    _fragment.urlInput.setText(_fragment.lastInput);
                    _fragment.downloadFromUrl();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
