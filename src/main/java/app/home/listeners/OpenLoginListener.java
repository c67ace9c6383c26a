/*
 * Click handler for the login image of StoriesFragment. It starts the login activity for a result
 * without checking the saved login state first.
 */
package app.home.listeners;

import android.content.Intent;
import android.view.View;

import java.util.Objects;

import androidx.fragment.app.Fragment;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityLoginAuth;

public final class OpenLoginListener implements View.OnClickListener {
    private final StoriesFragment fragment;

    public OpenLoginListener(StoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Objects.requireNonNull(fragment);
        Intent intent = new Intent(fragment.getActivity(), ActivityLoginAuth.class);
        // Request code 100 matches LoginClickListener, so StoriesFragment.onActivityResult handles both the same
        // way.
        fragment.startActivityForResult(intent, 100, null);
    }
}
