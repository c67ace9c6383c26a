/*
 * Acts as a backspace key for the fragment's URL field: each click drops the last character and
 * moves the cursor to the end of the shorter text.
 */
package app.home.listeners;

import android.text.TextUtils;
import android.view.View;

public final class BackspaceListener implements View.OnClickListener {
    private final InstagramDownloadFragment fragment;

    public BackspaceListener(InstagramDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        String text = fragment.urlInput.getText().toString();
        // An empty field is left as it is, which also keeps substring(0, -1) from throwing. For
        // example, "abc" becomes "ab" with the cursor at index 2.
        if (!TextUtils.isEmpty(text)) {
            String newText = text.substring(0, text.length() - 1);
            fragment.urlInput.setText(newText);
            fragment.urlInput.setSelection(newText.length());
        }
    }
}
