/*
 * Base image view that shows a drawable through two matrices: baseMatrix fits the drawable into
 * the view and centres it, and supportMatrix holds zoom and pan on top. The displayed matrix is
 * base followed by support, rebuilt through getImageViewMatrix after changes. Setting a drawable
 * goes through setDrawableWhenReady, which waits until the view has a width. It then calls
 * applyDrawable, which records scale limits and an optional pending matrix and requests a layout.
 * onLayout then recomputes the base fit and restores or resets the support matrix. Scale limits
 * are cached lazily, with -1 meaning not yet computed, and subclasses react through empty hooks.
 */
package app.collage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.motion.MotionEase;

public abstract class ZoomableImageView extends AppCompatImageView {
    /**
     * Fits and centres the drawable in the view; rebuilt in onLayout when the size or drawable
     * changes.
     */
    public final Matrix baseMatrix = new Matrix();
    public final RectF bitmapRect = new RectF();
    public final PointF center = new PointF();
    /**
     * Scratch matrix shared by getBitmapRect and getImageViewMatrix, so the matrix returned by
     * getImageViewMatrix is overwritten by the next call to either method.
     */
    public final Matrix tempMatrix = new Matrix();
    public final MotionEase interpolator = new MotionEase();
    public final Handler handler = new Handler();
    public final float[] matrixValues = new float[9];
    public final RectF tempRect = new RectF();
    /**
     * Zoom and pan applied after baseMatrix. getScale reads its x scale, so a scale of 1 means the
     * plain base fit.
     */
    public final Matrix supportMatrix = new Matrix();

    /**
     * When set, the matching limit came from applyDrawable and survives size changes instead of
     * being reset to -1 in onLayout.
     */
    public boolean maxScaleFixed;
    public boolean minScaleFixed;
    /**
     * Support matrix to restore on the next layout after a drawable change; copied in
     * applyDrawable and cleared once applied.
     */
    public Matrix pendingMatrix;
    /**
     * True from applyDrawable until the layout pass that applies the new drawable's fit.
     */
    public boolean pendingLayout;
    /**
     * Holds a drawable change requested before the view had a width; onLayout runs it once and
     * clears it.
     */
    public Runnable pendingRunnable = null;
    /**
     * -1 means the limit is not yet computed; getMaxScale and getMinScale fill it in on first use.
     */
    public float maxScale = -1;
    public float minScale = -1;
    public ZoomMode scaleMode = ZoomMode.FIT_TO_SCREEN;
    /**
     * Stays -1 until the first layout with changed bounds.
     */
    public int viewHeight = -1, viewWidth = -1;
    /**
     * Read by onLayout to keep a zoom across a resize, and cleared after every relayout that fits
     * the drawable.
     */
    public boolean userZoomed = false;

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Reads only the x scale entry through the shared matrixValues buffer; with uniform scaling
     * and no rotation, this is the matrix's scale.
     */
    public float getMatrixScale(Matrix m) {
        m.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    /**
     * Maps the drawable's intrinsic bounds through base then support to get its on-screen
     * rectangle. The result is the reused bitmapRect field, so a caller that needs it later must
     * copy it. Returns null when there is no drawable.
     */
    public RectF getBitmapRect() {
        final Matrix matrix = supportMatrix;
        final Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        tempMatrix.set(baseMatrix);
        tempMatrix.postConcat(matrix);
        bitmapRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        tempMatrix.mapRect(bitmapRect);
        return bitmapRect;
    }

    public Matrix getImageViewMatrix() {
        tempMatrix.set(baseMatrix);
        final Matrix supportMatrix = this.supportMatrix;
        tempMatrix.postConcat(supportMatrix);
        return tempMatrix;
    }

    /**
     * Caches 8 times the larger ratio of drawable size to view size on first use. For example, a
     * 2000x1000 drawable in a 1000x1000 view gives max(2, 1) * 8 = 16. With no drawable the cap is
     * 1. This needs viewWidth and viewHeight from a layout.
     */
    public float getMaxScale() {
        final Drawable drawable;
        if (maxScale == -1) {
            if ((drawable = getDrawable()) == null) {
                maxScale = 1;
            } else {
                final float maxX = drawable.getIntrinsicWidth() / (float) viewWidth;
                final float maxY  = drawable.getIntrinsicHeight() / (float) viewHeight;
                maxScale = Math.max(maxX, maxY) * 8;
            }
        }
        return maxScale;
    }

    /**
     * Caches the support scale at which the drawable shows at intrinsic size, capped at 1. A base
     * fit of 0.5 gives min(1, 2) = 1, while a small drawable enlarged by a base fit of 4 gives
     * 0.25.
     */
    public float getMinScale() {
        if (minScale == -1) {
            minScale = getDrawable() != null ? Math.min(1, (float) 1 / getMatrixScale(baseMatrix)) : 1;
        }
        return minScale;
    }

    /**
     * Pans by dx and dy while keeping edges in view. On an axis where the whole image fits, no
     * movement is applied. On an axis where the image overflows, the step is cut so no image edge
     * moves inside the view's matching edge.
     */
    public void translateClamped(double dx, double dy) {
        final RectF rect = getBitmapRect();
        tempRect.set((float) dx, (float) dy, 0, 0);
        if (rect != null) {
            if (rect.top >= 0 && rect.bottom <= viewHeight) {
                tempRect.top = 0;
            }

            if (rect.left >= 0 && rect.right <= viewWidth) {
                tempRect.left = 0;
            }

            if (rect.top + tempRect.top >= 0 && rect.bottom > viewHeight) {
                // Example: with top at -100, bottom at 1100 and a 1000-pixel-tall view, a dy of
                // 150 is cut to 100 so the top edge stops at 0. The int cast drops any fraction.
                tempRect.top = (int) (0 - rect.top);
            }

            if (rect.bottom + tempRect.top <= viewHeight + 0 && rect.top < 0) {
                tempRect.top = (int) (viewHeight + 0 - rect.bottom);
            }

            if (rect.left + tempRect.left >= 0 && rect.right > viewWidth) {
                tempRect.left = (int) (0 - rect.left);
            }

            if (rect.right + tempRect.left <= viewWidth + 0 && rect.left < 0) {
                tempRect.left = (int) (viewWidth + 0 - rect.right);
            }
        }
        // Goes through translateBy, which ignores a zero move, then notifies subclasses.
        translateBy(tempRect.left, tempRect.top);
        onMatrixChanged();
    }

    /**
     * Turns the absolute target scale into a relative factor posted on supportMatrix around the
     * given point; going from scale 2 to 3 posts 1.5. Only the maximum is enforced here, while
     * setScaleClamped also applies the minimum.
     */
    public void zoomTo(float scale, float centerX, float centerY) {
        scale = scale > getMaxScale() ? getMaxScale() : scale;
        float oldScale = getScale();
        float deltaScale = scale / oldScale;
        supportMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
        setImageMatrix(getImageViewMatrix());

        oldScale = getScale();
        onScaleChanged();
        onMatrixChanged();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int deltaX = 0;
        int deltaY = 0;

        // A bounds change refreshes the stored size and centre and records how much each dimension
        // changed, for the pan correction below.
        if (changed) {
            int oldHeight = viewHeight;
            int oldWidth = viewWidth;

            viewWidth = right - left;
            viewHeight = bottom - top;

            deltaX = viewWidth - oldWidth;
            deltaY = viewHeight - oldHeight;

            center.x = viewWidth / 2.0f;
            center.y = viewHeight / 2.0f;
        }

        // Applies a drawable that arrived before the view had a width. The runnable is cleared
        // first so it runs only once, and through applyDrawable it sets pendingLayout, so the
        // branch below fits it in this same pass.
        if (pendingRunnable != null) {
            final Runnable r = pendingRunnable;
            pendingRunnable = null;
            r.run();
        }

        Drawable drawable = getDrawable();
        if (drawable == null) {
            if (pendingLayout) {
                pendingLayout = false;
            }
        } else if (changed || pendingLayout) {
            float targetScale = getFitScale(scaleMode);
            // Old scales are captured before baseMatrix is rebuilt, so a resize can carry the
            // existing zoom over relative to the new fit.
            final float oldBaseScale = getMatrixScale(baseMatrix);
            final float oldScale = getScale();
            final float oldMin = Math.min(1, (float) 1 / oldBaseScale);

            final Matrix baseMatrix = this.baseMatrix;
            final float w = viewWidth;
            final float h = viewHeight;
            final float iw = drawable.getIntrinsicWidth();
            final float ih = drawable.getIntrinsicHeight();
            // Base fit scales by the smaller of the width and height ratios and centres the
            // result. For example, a 2000x1000 drawable in a 1000x1000 view gets s = min(0.5, 1) =
            // 0.5, showing 1000x500 moved down by 250.
            baseMatrix.reset();
            final float wr = w / iw;
            final float hr = h / ih;
            final float s = Math.min(wr, hr);
            baseMatrix.postScale(s, s);
            baseMatrix.postTranslate((w - iw * s) / 2, (h - ih * s) / 2);

            final float scale = getMatrixScale(this.baseMatrix);

            // A plain resize with no new drawable resets unfixed limits for recomputation and
            // shifts the pan back by the size change. It then refits, carries the zoom over, or
            // uses 1 when the old scale sat at the old minimum.
            if (!pendingLayout && changed) {
                if (!minScaleFixed) {
                    minScale = -1;
                }
                if (!maxScaleFixed) {
                    maxScale = -1;
                }

                setImageMatrix(getImageViewMatrix());
                translateBy(-deltaX, -deltaY);

                if (!userZoomed) {
                    targetScale = getFitScale(scaleMode);
                } else if (Math.abs(oldScale - oldMin) > 0.001) {
                    // Keeps the on-screen magnification. For example, support 2 on an old base of
                    // 0.5 is 1.0 overall, so with a new base of 1 the target becomes 2 * 0.5 / 1 =
                    // 1.
                    targetScale = oldScale * (oldBaseScale / scale);
                } else {
                    targetScale = 1;
                }

                setScaleClamped(targetScale);
            } else {
                // A new drawable restores the pending support matrix if one was given, and
                // otherwise resets to the scaleMode fit.
                if (pendingMatrix != null) {
                    supportMatrix.set(pendingMatrix);
                    pendingMatrix = null;
                    targetScale = getScale();
                } else {
                    supportMatrix.reset();
                    targetScale = getFitScale(scaleMode);
                }

                setImageMatrix(getImageViewMatrix());
                if (targetScale != getScale()) {
                    setScaleClamped(targetScale);
                }
            }

            userZoomed = false;

            // A final clamp covers targets outside limits that may have been reset and recomputed
            // above.
            if (targetScale > getMaxScale() || targetScale < getMinScale()) {
                setScaleClamped(targetScale);
            }

            onMatrixChanged();
            if (pendingLayout) {
                pendingLayout = false;
            }
        }
    }

    public void onAnimatedZoomStep(float currentValue) {
    }

    public void onMatrixChanged() {
    }

    public void onScaleChanged() {
    }

    @Override
    @SuppressLint("Override")
    public float getRotation() {
        return 0;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Bitmaps are wrapped in BitmapWrapperDrawable, which draws at the origin unscaled, so
        // placement comes from the image matrix. Every setter here passes -1 limits, which clears
        // any fixed scale limits.
        if (bitmap != null) {
            setDrawableWhenReady(new BitmapWrapperDrawable(bitmap), null, -1, -1);
        } else {
            setDrawableWhenReady(null, null, -1, -1);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        setDrawableWhenReady(drawable, null, -1, -1);
    }

    @Override
    public void setImageResource(int resId) {
        setImageDrawable(getContext().getResources().getDrawable(resId));
    }

    @Override
    public void setImageMatrix(Matrix m) {
        final Matrix current = getImageMatrix();
        if (m == null && !current.isIdentity() ||
            m != null && !current.equals(m)) {
        }
        super.setImageMatrix(m);
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // Only MATRIX reaches the superclass and any other scale type is ignored, so placement
        // stays under this class's matrices.
        if (scaleType == ScaleType.MATRIX) {
            super.setScaleType(scaleType);
        }
    }

    /**
     * Moves the scale linearly from the current value to the target over duration milliseconds,
     * re-posting on the handler each frame. For example, going from 1 to 3 over 300 ms, a frame at
     * 150 ms zooms to 2. A duration of 0 or less jumps to the target in one step.
     */
    public void animatedZoomTo(float scale, float centerX, float centerY, float duration) {
        scale = scale > getMaxScale() ? getMaxScale() : scale;
        final long startTime = System.currentTimeMillis();
        final float oldScale = getScale();
        final Matrix m = new Matrix(supportMatrix);
        m.postScale(scale, scale, centerX, centerY);
        final float targetScale = scale;

        handler.post(new Runnable() {
            @Override
            public void run() {
                final float currentMs = Math.min(duration, (float) (System.currentTimeMillis() - startTime));
                final float fraction = duration > 0 ? currentMs / duration : 1;
                zoomTo(oldScale + (targetScale - oldScale) * fraction, centerX, centerY);
                if (currentMs < duration) {
                    handler.post(this);
                } else {
                    // The hooks fire only after the final step has run.
                    onAnimatedZoomStep(getScale());
                    onMatrixChanged();
                }
            }
        });
    }

    public PointF getCenter() {
        return center;
    }

    public Matrix getDisplayMatrix() {
        // Returns a copy, so changes to the result do not affect the live support matrix.
        return new Matrix(supportMatrix);
    }

    /**
     * FIT_TO_SCREEN gives 1, the plain base fit. FIT_IF_BIGGER fits drawables larger than the view
     * and shows smaller ones at intrinsic size. NONE shows intrinsic size, for example 2 for a
     * base fit of 0.5.
     */
    public float getFitScale(final ZoomMode mode) {
        if (mode == ZoomMode.FIT_TO_SCREEN) {
            return 1;
        } else if (mode == ZoomMode.FIT_IF_BIGGER) {
            return Math.min(1, 1 / getMatrixScale(baseMatrix));
        } else {
            return 1 / getMatrixScale(baseMatrix);
        }
    }

    public float getScale() {
        return getMatrixScale(supportMatrix);
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    /**
     * Sets the drawable and records the scale limits; -1 for either bound makes both lazy.
     * Out-of-order bounds are swapped, so min 3 and max 2 become 2 and 3. In the fit modes, a
     * minimum of 1 or more, or a maximum of 1 or less, goes back to lazy.
     */
    public void applyDrawable(Drawable drawable, Matrix matrix, float min, float max) {
        if (drawable == null) {
            baseMatrix.reset();
        }
        super.setImageDrawable(drawable);

        if (min != -1 && max != -1) {
            final float lower = Math.min(min, max);
            max = Math.max(min, max);
            min = lower;

            minScale = min;
            maxScale = max;
            maxScaleFixed = true;
            minScaleFixed = true;

            if (scaleMode == ZoomMode.FIT_TO_SCREEN || scaleMode == ZoomMode.FIT_IF_BIGGER) {
                if (min >= 1.0f) {
                    minScaleFixed = false;
                    minScale = -1;
                }
                if (max <= 1.0f) {
                    maxScaleFixed = false;
                    maxScale = -1;
                }
            }
        } else {
            minScale = -1;
            maxScale = -1;
            minScaleFixed = false;
            maxScaleFixed = false;
        }

        if (matrix != null) {
            pendingMatrix = new Matrix(matrix);
        }

        // The actual fit happens in onLayout, which sees pendingLayout and either applies
        // pendingMatrix or resets to the fit scale.
        pendingLayout = true;

        requestLayout();
    }

    public void init() {
        setScaleType(ScaleType.MATRIX);
    }

    public void translateBy(float byX, float byY) {
        // A zero move leaves the matrices and the image matrix untouched.
        if (byX != 0 || byY != 0) {
            supportMatrix.postTranslate(byX, byY);
            setImageMatrix(getImageViewMatrix());
        }
    }

    public void setDrawableWhenReady(final Drawable drawable, final Matrix matrix, final float min, final float max) {
        // Before layout, the request is stored for onLayout; a second call before layout replaces
        // it, so only the last drawable is applied.
        if (getWidth() <= 0) {
            // not laid out yet: retry from onLayout
            pendingRunnable = new Runnable() {
                @Override
                public void run() {
                    setDrawableWhenReady(drawable, matrix, min, max);
                }
            };
            return;
        }
        applyDrawable(drawable, matrix, min, max);
    }

    /**
     * Clamps to the maximum first and then the minimum, so if the minimum exceeds the maximum the
     * minimum wins, then zooms around the view centre.
     */
    public void setScaleClamped(float scale) {
        scale = scale > getMaxScale() ? getMaxScale() : scale;
        scale = scale < getMinScale() ? getMinScale() : scale;
        final PointF center = getCenter();
        zoomTo(scale, center.x, center.y);
    }

    public enum ZoomMode {
        NONE, FIT_TO_SCREEN, FIT_IF_BIGGER
    }
}
