package app.grid.listeners;

import android.content.Context;
import com.google.android.play.core.review.ReviewInfo;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import videodownloader.hdvideodownloader.freevideodownloader.grid.common.activity.Activity_Grid_Home;

// Listener for the Google in-app review info request; launches the review flow and counts app opens
public final class ReviewFlowListener implements OnCompleteListener {

    public final Activity_Grid_Home activity;

    public ReviewFlowListener(Activity_Grid_Home activity){
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task task) {
        // Nothing is stored or counted unless task.isSuccessful() is true.
        if (task.isSuccessful()) {
            this.activity.reviewInfo = (ReviewInfo) task.getResult();
            // With appOpenTimes 0 or 1, launchReviewFlow is skipped; from 2 on it is called when
            // reviewInfo is non-null.
            if (this.activity.appOpenTimes >= 2 && this.activity.reviewInfo != null) {
                this.activity.reviewManager.launchReviewFlow(this.activity, this.activity.reviewInfo).addOnCompleteListener(ReviewNoOpListener.instance);
            }
            int i = this.activity.appOpenTimes + 1;
            this.activity.appOpenTimes = i;
            // Saved with commit, which writes synchronously; for example, appOpenTimes 2 is stored as
            // Times 3.
            this.activity.getSharedPreferences("AppOpen", Context.MODE_PRIVATE).edit().putInt("Times", i).commit();
        }
    }
}
