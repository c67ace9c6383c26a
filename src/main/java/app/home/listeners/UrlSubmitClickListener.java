/*
 * Checks the URL field on submit. An empty field, or a value that fails the web URL pattern, shows
 * a toast. A value that passes resets the download state and starts downloadFromUrl.
 */
package app.home.listeners;

import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.login.InstaUtils;

public final class UrlSubmitClickListener implements View.OnClickListener {
    public final InstagramDownloadFragment fragment;

    public UrlSubmitClickListener(InstagramDownloadFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
        InstagramDownloadFragment _fragment = fragment;
        String text = _fragment.urlInput.getText().toString();
        // Only the exact empty string counts here; whitespace falls through to the pattern test.
        if(text.equals("")) {
            Toast.makeText(_fragment.context, _fragment.getResources().getString(R.string.enter_url), Toast.LENGTH_SHORT).show();
        } else if (Patterns.WEB_URL.matcher(text).matches()) {
            // InstaUtils.mDownloadData and previousUrl are both cleared before downloadFromUrl is
            // called, so the download begins from a reset state.
            InstaUtils.mDownloadData = false;
            _fragment.previousUrl = "";

            _fragment.downloadFromUrl();
        } else {
            Toast.makeText(_fragment.context, _fragment.getResources().getString(R.string.enter_valid_url), Toast.LENGTH_SHORT).show();
        }
    }
}
