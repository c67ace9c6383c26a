/*
 * Copies a non-empty tag string to the system clipboard from an Activity and confirms it with a
 * short toast, or shows a "No tag copied" toast instead.
 */
package app.hashtag;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class ClipboardHelper {
    public void copyTag(Activity activity, String tag) {
        // TextUtils.isEmpty treats null and "" alike, so neither one reaches the clipboard.
        if (TextUtils.isEmpty(tag)) {
            Toast.makeText(activity, "No tag copied", Toast.LENGTH_SHORT).show();
            return;
        }

        Toast.makeText(activity, "Copied to clipboard", Toast.LENGTH_SHORT).show();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(tag);
    }

}
