/*
 * Runnable that slides down six collage tool panels through the activity's slideDown, in this
 * order: layout, sticker, text, background, filter and options.
 */
package app.collage;

import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageView;

public final class HideViewsRunnable implements Runnable {
    public final ActivityCollageView activity;

    public HideViewsRunnable(ActivityCollageView activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // ShowViewsRunnable resets the alpha of these same six panels to 1.
        activity.slideDown(activity.layoutPanel);
        ActivityCollageView activity2 = this.activity;
        activity2.slideDown(activity2.stickerPanel);
        ActivityCollageView activity3 = this.activity;
        activity3.slideDown(activity3.textPanel);
        ActivityCollageView activity4 = this.activity;
        activity4.slideDown(activity4.backgroundPanel);
        ActivityCollageView activity5 = this.activity;
        activity5.slideDown(activity5.filterPanel);
        ActivityCollageView activity6 = this.activity;
        activity6.slideDown(activity6.optionsPanel);
    }
}
