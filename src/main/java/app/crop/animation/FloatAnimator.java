/*
 * Wraps a ValueAnimator that runs from 0 to 1 and forwards its start, frame, end and cancel events
 * to a replaceable AnimationListener. Callers assign the listener and then call startAnimation.
 * Each frame reports the interpolated fraction, and both cancel and end call onEnd.
 */
package app.crop.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.animation.Interpolator;

public class FloatAnimator
        implements Animatable, Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    public final ValueAnimator animator;

    /**
     * The default does nothing, so events that arrive before a listener is assigned need no null
     * check.
     */
    public AnimationListener listener = new AnimationListener() {
        @Override
        public void onStart() {
        }

        @Override
        public void onUpdate(float value) {
        }

        @Override
        public void onEnd() {
        }
    };

    public FloatAnimator(Interpolator interpolator) {
        this.animator = ValueAnimator.ofFloat(0, 1);
        animator.addListener(this);
        animator.addUpdateListener(this);
        animator.setInterpolator(interpolator);

    }

    public void startAnimation(long duration) {
        // A negative duration falls back to 150 ms, and zero is passed through unchanged.
        if (duration >= 0) {
            animator.setDuration(duration);
        } else {
            animator.setDuration(150);
        }
        animator.start();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        listener.onEnd();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        listener.onEnd();
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        listener.onStart();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        // Reports progress after the interpolator is applied, not elapsed time.
        listener.onUpdate(animator.getAnimatedFraction());
    }
}
