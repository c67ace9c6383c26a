package app.motion;

import android.animation.TimeInterpolator;

/**
 * Cubic ease-out: fast at the start, slowing to a stop at the end.
 */
public class MotionEase implements TimeInterpolator {
    @Override
    public float getInterpolation(float input) {
        float t = input - 1.0f;
        return t * t * t + 1.0f;
    }
}
