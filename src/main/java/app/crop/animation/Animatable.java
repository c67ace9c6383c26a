/*
 * Marker interface with no methods, implemented by FloatAnimator.
 */
package app.crop.animation;

public interface Animatable {
}
