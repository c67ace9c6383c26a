/*
 * Click handler on InstagramDownloadFragment that starts ScrollableTabsActivity with a plain
 * intent. requireNonNull fails at click time, before any intent is built, if the listener was
 * constructed with a null fragment.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import androidx.fragment.app.Fragment;
import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.ScrollableTabsActivity;

public final class OpenTabsListener implements View.OnClickListener {
    private final InstagramDownloadFragment fragment;

    public OpenTabsListener(InstagramDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(fragment);
        Intent intent = new Intent(fragment.getActivity(), ScrollableTabsActivity.class);
        fragment.startActivity(intent);
    }
}
