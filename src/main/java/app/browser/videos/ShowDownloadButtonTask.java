/*
 * Runnable that turns the video fragment's download button on: accent tint, enabled, then an
 * expand-in animation.
 */
package app.browser.videos;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public final class ShowDownloadButtonTask implements Runnable {

    public final VideoFragment fragment;

    public ShowDownloadButtonTask(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.downloadButton.setBackgroundTintList(fragment.getResources().getColorStateList(R.color.colorAccent));
        fragment.downloadButton.setEnabled(true);
        // Both this and getResources need the fragment to be attached, because getActivity is null
        // otherwise.
        Animation a = AnimationUtils.loadAnimation(
                fragment.getActivity().getApplicationContext(),
                R.anim.expand_in
        );
        fragment.downloadButton.startAnimation(a);
    }
}
