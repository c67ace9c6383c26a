package app.grid.listeners;

import com.google.android.play.core.review.ReviewInfo;

import e.k.b.d.a.g.r;

import videodownloader.hdvideodownloader.freevideodownloader.grid.common.activity.Activity_Grid_Home;

// Listener for the Google in-app review info request; launches the review flow and counts app opens
public final class ReviewFlowListener implements e.k.b.d.a.g.a {

    public final Activity_Grid_Home activity;

    public ReviewFlowListener(Activity_Grid_Home activity){
        this.activity = activity;
    }

    @Override
    public final void a(r task) {
        // Nothing is stored or counted unless task.c() is true.
        if (task.c()) {
            this.activity.reviewInfo = (ReviewInfo) task.b();
            // With openCount 0 or 1, reviewManager.a is skipped; from 2 on it is called when
            // reviewInfo is non-null.
            if (this.activity.openCount >= 2 && this.activity.reviewInfo != null) {
                this.activity.reviewManager.a(this.activity, this.activity.reviewInfo).a(ReviewNoOpListener.instance);
            }
            int i = this.activity.openCount + 1;
            this.activity.openCount = i;
            // Saved with commit, which writes synchronously; for example, openCount 2 is stored as
            // Times 3.
            this.activity.getSharedPreferences("AppOpen", 0).edit().putInt("Times", i).commit();
        }
    }
}
