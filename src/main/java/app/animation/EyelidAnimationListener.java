/*
 * Pushes each frame's animated value from a ValueAnimator into the view's field k, then
 * invalidates the view so it redraws with that value.
 */
package app.animation;

import android.animation.ValueAnimator;

import work.zice.loadingview.EyelidView;

public class EyelidAnimationListener implements
          ValueAnimator.AnimatorUpdateListener {
  public final EyelidView view;

  public EyelidAnimationListener(EyelidView view) {
    this.view = view;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animation) {
    view.k = (float) animation.getAnimatedValue();
    view.invalidate();
  }
}
