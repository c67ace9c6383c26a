/*
 * Receives start events, per-frame fractions and end events from FloatAnimator.
 */
package app.crop.animation;

public interface AnimationListener {

  void onStart();

  void onUpdate(float value);

  void onEnd();

}
