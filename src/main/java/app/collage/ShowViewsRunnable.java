/*
 * Runnable that makes the six collage tool panels fully opaque by setting their alpha to 1; it
 * changes neither their position nor their visibility.
 */
package app.collage;

import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageView;

public final class ShowViewsRunnable implements Runnable {
    public final ActivityCollageView activity;

    public ShowViewsRunnable(ActivityCollageView activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // These are the same panels that HideViewsRunnable slides down.
        this.activity.layoutPanel.setAlpha(1.0f);
        this.activity.stickerPanel.setAlpha(1.0f);
        this.activity.textPanel.setAlpha(1.0f);
        this.activity.filterPanel.setAlpha(1.0f);
        this.activity.backgroundPanel.setAlpha(1.0f);
        this.activity.optionsPanel.setAlpha(1.0f);
    }
}
