package app.home.listeners;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import d.o.b.m_2;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityLoginAuth;

/**
 * Opens the login screen from the login button.
 */
public final class OpenLoginListener implements View.OnClickListener {
    private final StoriesFragment fragment;

    public OpenLoginListener(StoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        m_2 fragment = this.fragment;
        Objects.requireNonNull(fragment);
        Intent intent = new Intent(fragment.k(), ActivityLoginAuth.class);
        // Request code 100 matches LoginClickListener, so StoriesFragment.R handles both the same
        // way.
        fragment.R0(intent, 100, null);
    }
}
