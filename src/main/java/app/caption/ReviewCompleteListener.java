/*
 * Second step of the in-app review request: when the request for review info completes, it
 * launches the review flow over the caption home activity using the same ReviewManager that made
 * the request.
 */
package app.caption;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import java.util.Objects;

import videodownloader.hdvideodownloader.freevideodownloader.captions.Caption_Home_Screen_Activity;

public class ReviewCompleteListener implements OnCompleteListener {
    public final Caption_Home_Screen_Activity activity;
    public final ReviewManager manager;
    public final ReviewManager reviewManager;

    /**
     * manager and reviewManager hold the same instance; onComplete reads manager.
     */
    public ReviewCompleteListener(Caption_Home_Screen_Activity caption_home_screen_activity, ReviewManager reviewManager2) {
        activity = caption_home_screen_activity;
        reviewManager = reviewManager2;
        manager = reviewManager;
    }

    @Override
    public final void onComplete(Task task) {
        Caption_Home_Screen_Activity activity = this.activity;
        ReviewManager localManager = manager;
        // A failed task ends here quietly, with no review flow shown.
        Objects.requireNonNull(activity);
        // Only when the task succeeded is its result cast to ReviewInfo and passed with the activity.
        // CaptionListener.instance receives that call's outcome.
        if (task.isSuccessful()) {
            localManager.launchReviewFlow(activity, (ReviewInfo) task.getResult()).addOnCompleteListener(CaptionListener.instance);
        }
    }
}
