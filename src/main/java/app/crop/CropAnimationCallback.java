/*
 * Drives a rotate-and-scale animation of the crop view. On each frame it sets the view's angle and
 * scale from the animation fraction, recomputes the image rect and redraws. At the end it sets the
 * exact final values, clears the animator and re-centres the content. isAnimating stays true from
 * onStart until the last step of onEnd.
 */
package app.crop;

import app.crop.animation.AnimationListener;

import videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.simplecropview.CropImageView;

public class CropAnimationCallback implements AnimationListener {
  public final CropImageView cropView;
  public final float angleFactor;
  public final float startScale;
  public final float scaleDelta;
  public final float endAngle;
  public final float endScale;

  public CropAnimationCallback(CropImageView cropView, float angleFactor, float startScale,
      float scaleDelta, float endAngle, float endScale) {
    this.cropView = cropView;
    this.angleFactor = angleFactor;
    this.startScale = startScale;
    this.scaleDelta = scaleDelta;
    this.endAngle = endAngle;
    this.endScale = endScale;
  }

  @Override public void onStart() {
    cropView.isAnimating = true;
  }

  @Override public void onUpdate(float fraction) {
    // angleFactor is the turn; the start angle is the end angle less the turn.
    cropView.angle = endAngle - angleFactor + fraction * angleFactor;
    // With startScale 1, scaleDelta 0.5 and fraction 0.4, the scale is 1.2.
    cropView.scale = startScale + fraction * scaleDelta;
    cropView.calculateImageRect();
    cropView.invalidate();
  }

  @Override public void onEnd() {
    // Keeps the stored angle within one turn, so an end angle of 450 is stored as 90.
    cropView.angle = endAngle % 360;
    cropView.scale = endScale;
    cropView.animator = null;
    cropView.maintainContentCenter(cropView.centerAnimationPointFraction,
        cropView.centerAnimationPointY);
    cropView.isAnimating = false;
  }
}
