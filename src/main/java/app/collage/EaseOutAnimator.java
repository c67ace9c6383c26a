/*
 * Pans the owner view by a fixed total offset over a given duration with a cubic ease-out,
 * re-posting itself on the owner's handler until the duration has elapsed. Each step requests only
 * the difference from the previous step's offset, so the requested moves add up to the eased
 * total, before translateClamped limits them.
 */
package app.collage;

public class EaseOutAnimator implements Runnable {
    public final double duration;
    public final long startTime;
    public final double deltaX;
    public final double deltaY;
    public final ZoomableImageView owner;
    public       double             prevX;
    public       double             prevY;

    public EaseOutAnimator(ZoomableImageView owner, double duration, long startTime, double deltaX, double deltaY) {
        this.owner = owner;
        this.duration = duration;
        this.startTime = startTime;
        this.deltaX = deltaX;
        this.deltaY = deltaY;
        this.prevX = 0.0D;
        this.prevY = 0.0D;
    }

    @Override
    public void run() {
        double elapsed = Math.min(this.duration, (double) (System.currentTimeMillis() - this.startTime));
        // cubic ease-out from 0 towards deltaX / deltaY
        double progressX = elapsed / this.duration - 1.0;
        // Example: at half the duration, progress is -0.5, so the factor is -0.125 + 1 = 0.875 and
        // 87.5% of deltaX has been covered.
        double dx = (progressX * progressX * progressX + 1.0) * this.deltaX + 0.0;
        double progressY = elapsed / this.duration - 1.0;
        double dy = (progressY * progressY * progressY + 1.0) * this.deltaY + 0.0;
        owner.translateClamped(dx - this.prevX, dy - this.prevY);
        this.prevX = dx;
        this.prevY = dy;
        if (elapsed < this.duration) {
            owner.handler.post(this);
        }
    }
}
