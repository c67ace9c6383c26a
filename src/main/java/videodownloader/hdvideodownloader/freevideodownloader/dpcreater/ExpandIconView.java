/*
 * Draws a chevron as two stroked line segments that meet at the view's centre, with the field
 * angle setting the shape: at 45 both ends sit below the centre, and at -45 above it. The
 * constructor reads styled attributes and snaps to the target through setExpanded(false).
 * onMeasure places the end points and stroke width, updatePath rotates the ends about the centre,
 * and onDraw strokes the path shifted by translationY. Animated changes go through a ValueAnimator
 * whose ColorUpdateListener updates angle, path and optionally colour every frame.
 */
package videodownloader.hdvideodownloader.freevideodownloader.dpcreater;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class ExpandIconView extends View {
    /**
     * Read by position in the constructor: 0 is duration, 1 colour, 3 less colour, 4 more colour,
     * 5 padding, 6 rounded corners and 7 colour switching.
     */
    public static final int[] attrIds = new int[] {
            R.attr.eiv_animationDuration,
            R.attr.eiv_color,
            R.attr.eiv_colorIntermediate,
            R.attr.eiv_colorLess,
            R.attr.eiv_colorMore,
            R.attr.eiv_padding,
            R.attr.eiv_roundedCorners,
            R.attr.eiv_switchColor
    };
    /**
     * Rotation speed used to size animations, for example 90 / 150 ms (the default) = 0.6 degrees
     * per millisecond.
     */
    public final float degreesPerMs;
    public final int colorLess;
    public final int colorMore;
    public final Paint paint;
    public final Path path = new Path();
    public final boolean paddingIsAuto;
    public final Point leftPoint = new Point();
    public final Point rightPoint = new Point();
    public final Point centerPoint = new Point();
    public final Point leftRotatedPoint = new Point();
    public final Point rightRotatedPoint = new Point();
    /**
     * Ranges from -45 to 45 and drives both the path and, when isColorAnimated is on, the colour.
     */
    public float angle = -45.0F;
    /**
     * Vertical shift applied in onDraw, recomputed by updatePath so the chevron stays vertically
     * centred.
     */
    public float translationY = 0.0F;
    public float fraction = 1.0F;
    public boolean isColorAnimated = false;
    public int currentColor = -16777216;
    public int padding;
    public ValueAnimator animator;

    public ExpandIconView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray attributes = this.getContext().getTheme().obtainStyledAttributes(attrs, attrIds, 0, 0);

        try {
            // if roundedCorners default to false is passed, meaning, get false if no value exist
            boolean roundedCorners = attributes.getBoolean(6, false);
            this.isColorAnimated = attributes.getBoolean(7, false);
            this.currentColor = attributes.getColor(1, -1);
            this.colorLess = attributes.getColor(3, -1);
            this.colorMore = attributes.getColor(4, -1);
            long animationDuration = attributes.getInteger(0, 150);
            this.padding = attributes.getDimensionPixelSize(5, -1);
            // A padding of -1 means no padding attribute was given, and onMeasure then derives
            // padding from the width.
            this.paddingIsAuto = (this.padding == -1);
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            this.paint.setColor(this.currentColor);
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setDither(true);
            if (roundedCorners) {
                this.paint.setStrokeJoin(Paint.Join.ROUND);
                this.paint.setStrokeCap(Paint.Cap.ROUND);
            }

            this.degreesPerMs = 90.0F / (float) animationDuration;
            this.fraction = (float) 1;
            this.setExpanded(false);
        } finally {
            attributes.recycle();
        }

    }

    public final void setExpanded(final boolean animated) {
        // The target angle is linear in fraction: 1 (as set in the constructor) gives 45, and 0
        // gives -45.
        float toAngle = -45.0F + 90.0F * this.fraction;
        if (animated) {
            if (this.animator != null && this.animator.isRunning()) {
                this.animator.cancel();
            }

            ValueAnimator newAnimator = ValueAnimator.ofFloat(new float[]{this.angle, toAngle});
            newAnimator.addUpdateListener(new ColorUpdateListener());
            newAnimator.setInterpolator(new DecelerateInterpolator());
            // The duration scales with the distance to turn. For example, from -45 to 45 is 90
            // degrees, and 90 / 0.6 gives 150 ms.
            newAnimator.setDuration((long) (Math.abs(toAngle - this.angle) / this.degreesPerMs));
            newAnimator.start();
            this.animator = newAnimator;
        } else {
            if (this.animator != null && this.animator.isRunning()) {
                this.animator.cancel();
            }

            this.angle = toAngle;
            if (this.isColorAnimated) {
                this.updateColor(new ArgbEvaluator());
            }

            this.updatePath();
            this.invalidate();
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = this.getMeasuredWidth();
        int height = this.getMeasuredHeight();
        int centerX = width / 2;
        int centerY = height / 2;
        if (this.paddingIsAuto) {
            // Automatic padding is one sixth of the width. For example, width 120 gives padding
            // 20; with height 120 the size is min(80, 80) = 80 and the stroke width is int(80 ×
            // 0.1388889) = 11.
            this.padding = (int) ((float) width * 0.16666667F);
        }
        int size = Math.min(height - this.padding * 2, width - this.padding * 2);

        this.paint.setStrokeWidth((int) ((float) size * 0.1388889F));
        this.centerPoint.set(centerX, centerY);
        int leftX = this.centerPoint.x - size / 2;
        int rightX = this.centerPoint.x + size / 2;
        this.leftPoint.set(leftX, this.centerPoint.y);
        this.rightPoint.set(rightX, this.centerPoint.y);
        this.updatePath();
    }

    private int getFinalStateByFraction() {
        // Maps fraction to 0 or 1, with exactly 0.5 going to 0.
        return this.fraction <= 0.5F ? 0 : 1;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.translate(0.0F, this.translationY);
        canvas.drawPath(this.path, this.paint);
    }

    /**
     * Standard 2D rotation of point about centerPoint. Since screen y grows downward, positive
     * angles turn clockwise on screen, and the result is truncated to whole pixels.
     */
    public final void rotatePoint(Point point, double angle, Point out) {
        double radianAngle = Math.toRadians(angle);
        int x = (int) ((double) this.centerPoint.x + (double) (point.x - this.centerPoint.x) * Math.cos(radianAngle) - (double) (point.y - this.centerPoint.y) * Math.sin(radianAngle));
        int y = (int) ((double) this.centerPoint.y + (double) (point.x - this.centerPoint.x) * Math.sin(radianAngle) + (double) (point.y - this.centerPoint.y) * Math.cos(radianAngle));
        out.set(x, y);
    }

    public final void updatePath() {
        this.path.reset();
        if (this.leftPoint != null && this.rightPoint != null) {
            // The ends turn in opposite directions. With size 80 at angle 45, both ends move
            // int(40 × 0.7071) = 28 px below the centre, so translationY = (cy − (cy + 28)) / 2 =
            // −14, which lifts the shape by half its height.
            this.rotatePoint(this.leftPoint, (double) (-this.angle), this.leftRotatedPoint);
            this.rotatePoint(this.rightPoint, (double) this.angle, this.rightRotatedPoint);
            this.translationY = (float) ((this.centerPoint.y - this.leftRotatedPoint.y) / 2);
            this.path.moveTo((float) this.leftRotatedPoint.x, (float) this.leftRotatedPoint.y);
            this.path.lineTo((float) this.centerPoint.x, (float) this.centerPoint.y);
            this.path.lineTo((float) this.rightRotatedPoint.x, (float) this.rightRotatedPoint.y);
        }

    }

    public final void updateColor(final ArgbEvaluator colorEvaluator) {
        // Maps angle -45 to colorLess, 45 to colorMore and 0 to an even blend of the two.
        float colorFraction = (this.angle + 45.0F) / 90.0F;
        this.currentColor = ((Integer) colorEvaluator.evaluate(colorFraction, Integer.valueOf(this.colorLess), Integer.valueOf(this.colorMore))).intValue();
        this.paint.setColor(this.currentColor);
    }

    /**
     * Runs on each animation frame: it copies the animated angle, rebuilds the path, recolours
     * when enabled and schedules a redraw for the next frame.
     */
    public class ColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public final ArgbEvaluator colorEvaluator = new ArgbEvaluator();

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            ExpandIconView.this.angle = (float) animation.getAnimatedValue();
            ExpandIconView.this.updatePath();
            if (ExpandIconView.this.isColorAnimated) {
                ExpandIconView.this.updateColor(this.colorEvaluator);
            }

            ExpandIconView.this.postInvalidateOnAnimation();
        }
    }
}
