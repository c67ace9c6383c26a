/*
 * Copies each frame's animated value into the view's field o and invalidates it so it redraws; the
 * cast requires the animator to produce float values.
 */
package app.animation;

import android.animation.ValueAnimator;

import work.zice.loadingview.GraduallyTextView;

public class GraduallyTextAnimationListener implements
        ValueAnimator.AnimatorUpdateListener {
  public final GraduallyTextView view;

  public GraduallyTextAnimationListener(GraduallyTextView view) {
    this.view = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    view.o = (float) animation.getAnimatedValue();
    view.invalidate();
  }
}
