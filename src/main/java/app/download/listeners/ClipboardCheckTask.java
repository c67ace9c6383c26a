/*
 * Reads the first primary clipboard item into the fragment's pendingUrl. When that text contains
 * facebook.com, it puts the text in the URL input and calls fetchUrl. Any exception, such as from
 * an empty clip, is caught and printed.
 */
package app.download.listeners;

import android.content.ClipData;
import android.content.ClipDescription;
import android.text.TextUtils;

import java.util.Objects;

// ClipboardCheckTask.java — fetches a Facebook link found on the clipboard

public final class ClipboardCheckTask implements Runnable {
    public final FacebookDownloadFragment owner;

    @Override
    public final void run() {
        FacebookDownloadFragment dialog = this.owner;
        Objects.requireNonNull(dialog);

        try {
            if (dialog.clipboardManager.hasPrimaryClip()) {
                ClipData clipData = dialog.clipboardManager.getPrimaryClip();

                if (dialog.clipboardManager.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    dialog.pendingUrl = clipData.getItemAt(0).getText().toString();
                }

                // coerceToText runs for every clip and replaces what the plain-text branch stored.
                // That earlier value only remains in pendingUrl if this call throws, and then the
                // check below is skipped.
                dialog.pendingUrl = clipData.getItemAt(0).coerceToText(dialog.context).toString();

                // isEmpty covers null and empty text. The substring test keeps other clipboard
                // content out of the input.
                if (!TextUtils.isEmpty(dialog.pendingUrl) &&
                        dialog.pendingUrl.contains("facebook.com")) {
                    dialog.urlInput.setText(dialog.pendingUrl);
                    dialog.fetchUrl();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public ClipboardCheckTask(FacebookDownloadFragment dialog) {
        this.owner = dialog;
    }
}
