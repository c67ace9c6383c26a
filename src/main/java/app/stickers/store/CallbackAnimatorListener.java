/*
 * Animator listener that runs an OnFinishedCallback when the animation ends. A null callback is
 * allowed and skipped, and the base class's end handling still runs afterward.
 */
package app.stickers.store;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class CallbackAnimatorListener extends AnimatorListenerAdapter {
    public final OnFinishedCallback callback;

    public CallbackAnimatorListener(OnFinishedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (callback != null) {
            callback.onFinished();
        }
        super.onAnimationEnd(animation);
    }

}
