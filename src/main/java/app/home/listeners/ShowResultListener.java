/*
 * Click handler that clears the fragment's URL field and then refills it with lastInput, the entry
 * the fragment kept from before.
 */
package app.home.listeners;

import android.view.View;
import android.widget.Toast;

import java.util.Objects;

public final class ShowResultListener implements View.OnClickListener {
    private final InstagramDownloadFragment fragment;

    public ShowResultListener(InstagramDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        InstagramDownloadFragment instagramDownloadFragment =
                this.fragment;
        Objects.requireNonNull(instagramDownloadFragment);
        try {
            instagramDownloadFragment.urlInput.setText("");
            try {
                // An empty lastInput leaves the field cleared and shows a toast. A null lastInput
                // throws here; the exception is caught and the field also stays empty.
                if (!instagramDownloadFragment.lastInput.equals("")) {
                    instagramDownloadFragment.urlInput.setText(instagramDownloadFragment.lastInput);
                } else {
                    Toast.makeText(instagramDownloadFragment.context, "Something went wrong", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
