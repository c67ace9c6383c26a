/*
 * Clears the fragment's URL field on a long press and returns false, so the press is not consumed
 * and normal long-click handling still runs.
 */
package app.home.listeners;

import android.view.View;

public final class ClearUrlLongClickListener implements View.OnLongClickListener {
    public final InstagramDownloadFragment fragment;

    public ClearUrlLongClickListener(InstagramDownloadFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final boolean onLongClick(View v) {
        fragment.urlInput.setText("");

        return false;
    }
}
