/*
 * Runnable that puts the video fragment's download button into its off state: gray tint, disabled,
 * and the loading view hidden if it was showing. It touches views, so it must run on the UI
 * thread.
 */
package app.browser.videos;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public final class HideDownloadButtonTask implements Runnable {

    public final VideoFragment fragment;

    public HideDownloadButtonTask(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.downloadButton.setBackgroundTintList(fragment.getResources().getColorStateList(R.color.dark_gray));
        fragment.downloadButton.setEnabled(false);
        if(fragment.loadingView.getVisibility() == View.VISIBLE)
            fragment.loadingView.setVisibility(View.GONE);
    }
}
