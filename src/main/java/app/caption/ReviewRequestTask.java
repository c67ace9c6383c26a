/*
 * Runnable that starts an in-app review request and hands its result to ReviewCompleteListener,
 * which shows the review flow.
 */
package app.caption;

import android.content.Context;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import videodownloader.hdvideodownloader.freevideodownloader.captions.Caption_Home_Screen_Activity;

public final class ReviewRequestTask implements Runnable {
    public final Caption_Home_Screen_Activity activity;

    public ReviewRequestTask(Caption_Home_Screen_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        Context applicationContext = activity.getApplicationContext();
        // Falls back to the activity itself when there is no application context, so the factory
        // gets a non-null Context.
        Context context = applicationContext == null ? activity : applicationContext;

        ReviewManager reviewManager = ReviewManagerFactory.create(context);

        reviewManager.requestReviewFlow().addOnCompleteListener(new ReviewCompleteListener(activity, reviewManager));
    }
}
