/*
 * Draws one bitmap through a Matrix and lets the user drag it, flip it, rotate and resize it from
 * a corner handle, pinch-scale it, or delete it from another handle. setBitmap, also reached
 * through setImageResource, resets the matrix and derives the scale limits minScale and WIDTH2
 * from the screen width. onTouchEvent edits the matrix. onDraw maps the bitmap corners through the
 * matrix, draws the border and handles, and stores the handle rectangles that later touches are
 * tested against. Gesture state lives in fields between events: the flags isMoving, isResizing and
 * isPinching plus lastX/lastY, lastAngle, lastDistance, startSpacing and midPoint.
 */
package app.ui.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;

public class StickerView extends ImageView {

    /**
     * Maps bitmap coordinates to view coordinates. Every gesture post-multiplies it, and setBitmap
     * resets it.
     */
    public final Matrix matrix;
    public float lastY;
    public float baseWidth;
    public Bitmap bitmap;
    public Bitmap flipBitmap;
    public Bitmap resizeBitmap;
    public Bitmap deleteBitmap;
    public int deleteWidth;
    public int deleteHeight;
    public int resizeWidth;

    public int resizeParamHeight;
    public int rotateWidth;
    public int rotateHeight;
    public boolean isMoving;
    public OperationListener operationListener;
    public boolean isFlipped;
    public boolean isInEdit;
    public boolean isResizing;
    /**
     * Half the bitmap's diagonal, set in setBitmap. The resize gesture divides the finger's
     * distance from midPoint by it to judge the current size against minScale and WIDTH2.
     */
    public double rotateRadius;
    public boolean isPinching;
    /**
     * Pivot for rotation and scaling; updateMidPoint places it.
     */
    public final PointF midPoint;
    public float lastX;
    public float lastAngle;
    public float lastDistance;
    public float startSpacing;
    public Paint borderPaint;
    /**
     * Upper scale bound, recomputed in setBitmap. Gestures may grow the sticker only while the
     * size measure stays below it.
     */
    public float WIDTH2 = 1.2f;
    /**
     * Lower scale bound, recomputed in setBitmap. Shrinking is refused once the size measure falls
     * to it.
     */
    public float minScale = 0.5f;
    /**
     * Handle hit boxes in view coordinates, rewritten on every onDraw, so touches are tested
     * against where the handles were last drawn.
     */
    public Rect deleteRect;
    public Rect resizeRect;
    public Rect flipRect;
    public int screenWidth = 0;
    /**
     * Starts in edit mode, so the border and handles show. screenWidth is read once here and feeds
     * the limits computed in setBitmap.
     */
    public StickerView(Context paramContext) {
        super(paramContext);
        this.isFlipped = false;
        this.isInEdit = true;
        this.isResizing = false;
        this.isPinching = false;
        this.matrix = new Matrix();
        this.midPoint = new PointF();
        this.baseWidth = 0.0F;
        this.deleteRect = new Rect();
        this.resizeRect = new Rect();
        this.flipRect = new Rect();
        this.borderPaint = new Paint();
        this.borderPaint.setColor(getResources().getColor(R.color.red_e73a3d));
        this.borderPaint.setAntiAlias(true);
        this.borderPaint.setDither(true);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(2.0F);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
    }

    /**
     * Distance between the first two pointers, or 0 when the event has any other pointer count.
     */
    public final float spacing(MotionEvent paramMotionEvent) {
        if (paramMotionEvent.getPointerCount() == 2) {
            float f1 = paramMotionEvent.getX(0) - paramMotionEvent.getX(1);
            float f2 = paramMotionEvent.getY(0) - paramMotionEvent.getY(1);
            return (float) Math.sqrt(f1 * f1 + f2 * f2);
        }
        return 0.0F;
    }

    /**
     * Distance from the first pointer to midPoint, the measure behind the resize ratios.
     */
    public final float distanceToMidPoint(MotionEvent paramMotionEvent) {
        return (float) Math.hypot(paramMotionEvent.getX(0) - this.midPoint.x, paramMotionEvent.getY(0) - this.midPoint.y);
    }

    /**
     * Inclusive bounds test of the first pointer; a point on an edge counts as inside.
     */
    public final boolean isInRect(MotionEvent paramMotionEvent, Rect paramRect) {
        int width = paramRect.left;
        int height = paramRect.right;
        int k = paramRect.top;
        int m = paramRect.bottom;
        return !(paramMotionEvent.getX(0) < width) && !(paramMotionEvent.getX(0) > height)
                && !(paramMotionEvent.getY(0) < k) && !(paramMotionEvent.getY(0) > m);
    }

    /**
     * Sets midPoint halfway between the first pointer and where bitmap point (0,0) lands under the
     * matrix. That point is just translation entries 2 and 5, since the zero-weighted terms drop
     * out. Example: translation (100, 200) and a finger at (300, 400) give midPoint (200, 300).
     */
    public final void updateMidPoint(MotionEvent paramMotionEvent) {
        float[] arrayOfFloat = new float[9];
        this.matrix.getValues(arrayOfFloat);
        PointF localPointF = this.midPoint;
        float f1 = arrayOfFloat[2] + arrayOfFloat[1] * 0.0F + arrayOfFloat[0] * 0.0F + paramMotionEvent.getX(0);
        float f2 = arrayOfFloat[5] + arrayOfFloat[4] * 0.0F + arrayOfFloat[3] * 0.0F + paramMotionEvent.getY(0);
        localPointF.set(f1 / 2.0F, f2 / 2.0F);
    }

    public void setOperationListener(OperationListener listener) {
        this.operationListener = listener;
    }

    /**
     * Replaces the bitmap and resets the matrix, discarding any earlier move, flip, rotation or
     * scale. Both bounds use the longer side L and the integer limit screenWidth/8. minScale is 1
     * when L is below that limit, else the limit over L. WIDTH2 is screenWidth over L, or 1 when L
     * exceeds the screen width.
     */
    public void setBitmap(Bitmap bmp) {
        this.matrix.reset();
        this.bitmap = bmp;
        this.rotateRadius = (Math.hypot(this.bitmap.getWidth(), this.bitmap.getHeight()) / 2.0D);

        // Example with screenWidth 1080 and a 400x300 bitmap: width is the longer side and 1080/8
        // is 135, so minScale = 135/400 = 0.3375 and WIDTH2 = 1080/400 = 2.7.
        if (this.bitmap.getWidth() >= this.bitmap.getHeight()) {
            if (this.bitmap.getWidth() < screenWidth/8) {
                this.minScale = 1.0F;
            } else {
                this.minScale = (screenWidth/8 * 1.0F / this.bitmap.getWidth());
            }
            if (this.bitmap.getWidth() <= screenWidth) {
                this.WIDTH2 = (screenWidth* 1.0F / this.bitmap.getWidth());
            } else {
                this.WIDTH2 = 1.0F;
            }
        } else {
            if (this.bitmap.getHeight() < screenWidth/8) {
                this.minScale = 1.0F;
            } else {
                this.minScale = (screenWidth/8 * 1.0F / this.bitmap.getHeight());
            }
            if (this.bitmap.getHeight() <= screenWidth) {
                this.WIDTH2 = (screenWidth * 1.0F / this.bitmap.getHeight());
            } else {
                this.WIDTH2 = 1.0F;
            }
        }

        Bitmap rotateBmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sticker_top_enable);

        this.deleteBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sticker_delete);
        this.flipBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sticker_flip);
        this.resizeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_sticker_resize);
        // Handles are drawn at 70% of their drawable size, and these sizes set the handle hit
        // boxes in onDraw.
        this.deleteWidth = (int) (this.deleteBitmap.getWidth() * 0.7F);
        this.deleteHeight = (int) (this.deleteBitmap.getHeight() * 0.7F);
        this.resizeWidth = (int) (this.resizeBitmap.getWidth() * 0.7F);
        this.resizeParamHeight = (int) (this.resizeBitmap.getHeight() * 0.7F);
        this.flipBitmap.getWidth();
        this.flipBitmap.getHeight();
        // The flip handle's box is sized from the top-enable drawable, not from flipBitmap.
        this.rotateWidth = (int) (rotateBmp.getWidth() * 0.7F);
        this.rotateHeight = (int) (rotateBmp.getHeight() * 0.7F);

        int width = this.bitmap.getWidth() / 2;
        int height = this.bitmap.getHeight() / 2;
        this.baseWidth = (this.bitmap.getWidth());

        // Initial scale is a quarter of minScale + WIDTH2, applied about the bitmap centre; in the
        // example above it is (0.3375 + 2.7) / 4 ≈ 0.759.
        float scale = (this.minScale + this.WIDTH2) / 4.0f;
        this.matrix.postScale(scale, scale, width, height);
        int margin = screenWidth/4;
        // The centre is then moved to (screenWidth/4, screenWidth/4). For 1080 that is (270, 270),
        // a translation of (70, 120) for the 400x300 bitmap.
        this.matrix.postTranslate(margin - width, margin - height);
        invalidate();
        return;
    }

    /**
     * Same test as isInRect on resizeRect, widened by 20 pixels on every side, so the small handle
     * is easier to grab and a drag may stray a little without ending the resize.
     */
    public final boolean isInResizeArea(MotionEvent paramMotionEvent) {
        int i = this.resizeRect.top - 20;
        int j = this.resizeRect.right + 20;
        int k = this.resizeRect.bottom + 20;
        return !(paramMotionEvent.getX(0) < this.resizeRect.left - 20) && !(paramMotionEvent.getX(0) > j)
                && !(paramMotionEvent.getY(0) < i) && !(paramMotionEvent.getY(0) > k);
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from the mapped bitmap origin to the first
     * pointer, taken with atan2 on the view axes.
     */
    public final float rotationAngle(MotionEvent paramMotionEvent) {
        float[] arrayOfFloat = new float[9];
        this.matrix.getValues(arrayOfFloat);
        float f1 = arrayOfFloat[2] + arrayOfFloat[1] * 0.0F + arrayOfFloat[0] * 0.0F;
        float f2 = arrayOfFloat[5] + arrayOfFloat[4] * 0.0F + arrayOfFloat[3] * 0.0F;
        return (float) Math.toDegrees(Math.atan2(paramMotionEvent.getY(0) - f2, paramMotionEvent.getX(0) - f1));
    }

    /**
     * Handles masked action codes 0 (down), 1 (up), 2 (move), 3 (cancel) and 5 (another pointer
     * down). It returns false only when a first-finger down misses the handles and the body. That
     * lets the touch reach views below and skips the selection step at the end.
     */
    @Override
    public boolean onTouchEvent(MotionEvent paramMotionEvent) {
        boolean status = true;
        float scale = 1.0F;
        int k;
        switch (paramMotionEvent.getActionMasked()) {

            case 0:
                // On down the targets are tried in a fixed order: delete, resize, flip, then the
                // body. A touch overlapping two areas takes the first.
                if (isInRect(paramMotionEvent, this.deleteRect)) {
                    if (this.operationListener != null) {
                        // The listener must be an ActivitySqMain.StickerOperationListener or this
                        // cast throws. Deletion removes the sticker from the owner's list and
                        // container, and status stays true.
                        ActivitySqMain.StickerOperationListener operationListener = (ActivitySqMain.StickerOperationListener) this.operationListener;
                        operationListener.owner.stickerViews.remove(operationListener.sticker);
                        operationListener.owner.stickerContainer.removeView(operationListener.sticker);
                    }
                } else if (isInResizeArea(paramMotionEvent)) {
                    // Records the starting angle, pivot and distance that later move events
                    // measure their changes from.
                    this.isResizing = true;
                    this.lastAngle = rotationAngle(paramMotionEvent);
                    updateMidPoint(paramMotionEvent);
                    this.lastDistance = distanceToMidPoint(paramMotionEvent);
                } else if (isInRect(paramMotionEvent, this.flipRect)) {
                    // The sticker centre is the midpoint of mapped corners (0,0) and
                    // (width,height). Mirroring in view x about that point flips the sticker in
                    // place.
                    PointF localPointF = new PointF();
                    float[] arrayOfFloat = new float[9];
                    this.matrix.getValues(arrayOfFloat);
                    float f2 = arrayOfFloat[2] + arrayOfFloat[1] * 0.0F + arrayOfFloat[0] * 0.0F;
                    float f3 = arrayOfFloat[5] + arrayOfFloat[4] * 0.0F + arrayOfFloat[3] * 0.0F;
                    float f4 = arrayOfFloat[2] + arrayOfFloat[1] * this.bitmap.getHeight() + arrayOfFloat[0] * this.bitmap.getWidth();
                    float f5 = (f2 + f4) / 2.0F;
                    float f6 = arrayOfFloat[5] + arrayOfFloat[4] * this.bitmap.getHeight() + arrayOfFloat[3] * this.bitmap.getWidth();
                    float f7 = (f3 + f6) / 2.0F;
                    localPointF.set(f5, f7);
                    this.matrix.postScale(-1.0F, 1.0F, localPointF.x, localPointF.y);
                    this.isFlipped = (!this.isFlipped);
                    invalidate();
                } else {
                    // test whether the touch lies inside the transformed sticker quad
                    float[] arrayOfFloat = new float[9];
                    this.matrix.getValues(arrayOfFloat);
                    float f1 = arrayOfFloat[2] + arrayOfFloat[1] * 0.0F + arrayOfFloat[0] * 0.0F;
                    float f2 = arrayOfFloat[5] + arrayOfFloat[4] * 0.0F + arrayOfFloat[3] * 0.0F;
                    float f3 = arrayOfFloat[2] + arrayOfFloat[1] * 0.0F + arrayOfFloat[0] * this.bitmap.getWidth();
                    float f4 = arrayOfFloat[5] + arrayOfFloat[4] * 0.0F + arrayOfFloat[3] * this.bitmap.getWidth();
                    float f5 = arrayOfFloat[2] + arrayOfFloat[1] * this.bitmap.getHeight() + arrayOfFloat[0] * 0.0F;
                    float f6 = arrayOfFloat[5] + arrayOfFloat[4] * this.bitmap.getHeight() + arrayOfFloat[3] * 0.0F;
                    float f7 = arrayOfFloat[2] + arrayOfFloat[1] * this.bitmap.getHeight() + arrayOfFloat[0] * this.bitmap.getWidth();
                    float f8 = arrayOfFloat[5] + arrayOfFloat[4] * this.bitmap.getHeight() + arrayOfFloat[3] * this.bitmap.getWidth();
                    // Corners in the order top-left, top-right, bottom-right, bottom-left as
                    // mapped by the matrix, with x values in the first array and y values in the
                    // second.
                    float[] arrayOfFloat1 = new float[]{f1, f3, f7, f5};
                    float[] arrayOfFloat2 = new float[]{f2, f4, f8, f6};
                    float touchX = paramMotionEvent.getX(0);
                    float touchY = paramMotionEvent.getY(0);
                    // a to d are the four sides in corner order, and e to h are the touch's
                    // distances to each corner.
                    double a = Math.hypot(arrayOfFloat1[0] - arrayOfFloat1[1], arrayOfFloat2[0] - arrayOfFloat2[1]);
                    double b = Math.hypot(arrayOfFloat1[1] - arrayOfFloat1[2], arrayOfFloat2[1] - arrayOfFloat2[2]);
                    double c = Math.hypot(arrayOfFloat1[3] - arrayOfFloat1[2], arrayOfFloat2[3] - arrayOfFloat2[2]);
                    double d = Math.hypot(arrayOfFloat1[0] - arrayOfFloat1[3], arrayOfFloat2[0] - arrayOfFloat2[3]);
                    double e = Math.hypot(touchX - arrayOfFloat1[0], touchY - arrayOfFloat2[0]);
                    double f = Math.hypot(touchX - arrayOfFloat1[1], touchY - arrayOfFloat2[1]);
                    double g = Math.hypot(touchX - arrayOfFloat1[2], touchY - arrayOfFloat2[2]);
                    double h = Math.hypot(touchX - arrayOfFloat1[3], touchY - arrayOfFloat2[3]);
                    // Heron's formula gives the area of each triangle made by the touch and one
                    // side. The four areas sum to the quad area a*b when the touch is inside and
                    // exceed it when outside, with 0.5 allowed for float error. Example: on a
                    // 100x50 rectangle, a touch at the centre makes four triangles of 1250,
                    // summing to 5000 = a*b.
                    double i1 = (a + e + f) / 2.0D;
                    double i2 = (b + f + g) / 2.0D;
                    double i3 = (c + g + h) / 2.0D;
                    double i4 = (d + h + e) / 2.0D;
                    double i5 = Math.sqrt(i1 * (i1 - a) * (i1 - e) * (i1 - f));
                    double i6 = Math.sqrt(i2 * (i2 - b) * (i2 - f) * (i2 - g));
                    double i7 = Math.sqrt(i3 * (i3 - c) * (i3 - g) * (i3 - h));
                    double i8 = Math.sqrt(i4 * (i4 - d) * (i4 - h) * (i4 - e));
                    k = Math.abs(a * b - (i5 + i6 + i7 + i8)) < 0.5D ? 1 : 0;
                    if (k != 0) {
                        // Inside the body: start a drag from this point.
                        this.isMoving = true;
                        this.lastX = paramMotionEvent.getX(0);
                        this.lastY = paramMotionEvent.getY(0);
                    } else {
                        // Outside: the event is not consumed.
                        status = false;
                    }
                }
                break;
            case 1:
            case 3:
                // Lifting or cancelling ends every mode.
                this.isPinching = false;
                this.isMoving = false;
                this.isResizing = false;
                break;
            case 5:
                // A second finger starts a pinch only if the two fingers are more than 20 pixels
                // apart, and any pinch ends a drag or resize. startSpacing stays the reference for
                // every later move of this pinch.
                if (spacing(paramMotionEvent) > 20.0F) {
                    this.startSpacing = spacing(paramMotionEvent);
                    this.isPinching = true;
                    // midPoint is still placed between the mapped origin and the first finger, not
                    // between the two fingers.
                    updateMidPoint(paramMotionEvent);
                } else {
                    this.isPinching = false;
                }
                this.isMoving = false;
                this.isResizing = false;
                break;
            case 2:
                // On move, pinch takes precedence over resize, and resize over drag.
                if (!this.isPinching) {
                    if (!this.isResizing) {
                        if (this.isMoving) {
                            float f6 = paramMotionEvent.getX(0);
                            float f7 = paramMotionEvent.getY(0);
                            // A drag moves by the step since the last event, then stores the new
                            // point as the next reference.
                            this.matrix.postTranslate(f6 - this.lastX, f7 - this.lastY);
                            this.lastX = f6;
                            this.lastY = f7;
                            invalidate();
                        }
                    } else {
                        // The rotation applied is twice the change in angle, so going from 30 to
                        // 35 degrees rotates 10 degrees about midPoint. lastAngle is reread after
                        // rotating, so it is measured against the rotated origin.
                        this.matrix.postRotate(2.0F * (-this.lastAngle + rotationAngle(paramMotionEvent)), this.midPoint.x, this.midPoint.y);
                        this.lastAngle = rotationAngle(paramMotionEvent);
                        // f5 is the growth ratio since the last accepted step. Shrinking is taken
                        // only while distance / rotateRadius > minScale, and growing only while it
                        // is < WIDTH2. Otherwise scale stays 1 and lastDistance keeps its old
                        // value. Example: with rotateRadius 250 and minScale 0.3375, shrinking
                        // stops once the finger is 84 pixels or less from midPoint.
                        float f5 = distanceToMidPoint(paramMotionEvent) / this.lastDistance;
                        if ((distanceToMidPoint(paramMotionEvent) / this.rotateRadius > this.minScale) || (f5 >= 1.0F)) {
                            if ((distanceToMidPoint(paramMotionEvent) / this.rotateRadius < this.WIDTH2) || (f5 <= 1.0F)) {
                                this.lastDistance = distanceToMidPoint(paramMotionEvent);
                                invalidate();
                                scale = f5;
                            }
                        }
                        // Leaving the widened handle area ends the resize after this step.
                        // resizeRect tracks the sticker because onDraw rebuilds it after each
                        // invalidate.
                        if (!isInResizeArea(paramMotionEvent)) {
                            this.isResizing = false;
                        }
                        this.matrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                        invalidate();
                    }
                } else {
                    float f5 = spacing(paramMotionEvent);
                    float f2 = 1.0F;
                    // The pinch factor is damped to 9% of the spread change: fingers 200 apart at
                    // pointer-down and 300 apart now give 1 + 0.09 * 0.5 = 1.045. The factor is
                    // applied again on each move, always measured against startSpacing.
                    if ((f5 != 0.0F) && (f5 >= 20.0F)) {
                        f2 = 1.0F + 0.09F * (f5 / this.startSpacing - 1.0F);
                    }
                    // The horizontal gap between the flip and resize handles, the bottom edge's
                    // x-span, divided by the bitmap width estimates the current scale. It is
                    // clamped by minScale and WIDTH2 as in the resize branch.
                    float f3 = Math.abs(this.flipRect.left - this.resizeRect.left);
                    float f4 = f3 * f2 / this.baseWidth;
                    if (((f4 > this.minScale) || (f2 >= 1.0F)) && ((f4 < this.WIDTH2) || (f2 <= 1.0F))) {
                        this.lastDistance = distanceToMidPoint(paramMotionEvent);
                        scale = f2;
                    }
                    this.matrix.postScale(scale, scale, this.midPoint.x, this.midPoint.y);
                    invalidate();
                }
        }

        // Every consumed event, including a delete and each move, makes this sticker the active
        // one. owner.activeSticker must be non-null, since it is deselected first.
        if (status)
        {
            if (this.operationListener != null) {
                // make this sticker the one being edited
                ActivitySqMain.StickerOperationListener operationListener = (ActivitySqMain.StickerOperationListener) this.operationListener;
                operationListener.owner.activeSticker.setInEdit(false);
                ActivitySqMain owner = operationListener.owner;
                owner.activeSticker =
                        this;
                owner.edited = true;
                this.setInEdit(true);
            }
        }


        return status;
    }

    @Override
    public void onDraw(Canvas paramCanvas) {
        // Nothing is drawn until a bitmap is set.
        if (this.bitmap != null) {
            float[] arrayOfFloat = new float[9];
            this.matrix.getValues(arrayOfFloat);
            // Corners mapped through the matrix: (f1,f2) is (0,0), (f3,f4) is (width,0), (f5,f6)
            // is (0,height) and (f7,f8) is (width,height).
            float f1 = arrayOfFloat[2] + arrayOfFloat[1] * 0.0F + arrayOfFloat[0] * 0.0F;
            float f2 = arrayOfFloat[5] + arrayOfFloat[4] * 0.0F + arrayOfFloat[3] * 0.0F;
            float f3 = arrayOfFloat[2] + arrayOfFloat[1] * 0.0F + arrayOfFloat[0] * this.bitmap.getWidth();
            float f4 = arrayOfFloat[5] + arrayOfFloat[4] * 0.0F + arrayOfFloat[3] * this.bitmap.getWidth();
            float f5 = arrayOfFloat[2] + arrayOfFloat[1] * this.bitmap.getHeight() + arrayOfFloat[0] * 0.0F;
            float f6 = arrayOfFloat[5] + arrayOfFloat[4] * this.bitmap.getHeight() + arrayOfFloat[3] * 0.0F;
            float f7 = arrayOfFloat[2] + arrayOfFloat[1] * this.bitmap.getHeight() + arrayOfFloat[0] * this.bitmap.getWidth();
            float f8 = arrayOfFloat[5] + arrayOfFloat[4] * this.bitmap.getHeight() + arrayOfFloat[3] * this.bitmap.getWidth();

            paramCanvas.save();
            paramCanvas.drawBitmap(this.bitmap, this.matrix, null);
            // Handle boxes are centred on corners: delete on (width,0), resize on (width,height)
            // and flip on (0,height). The half sizes use integer division.
            this.deleteRect.left = ((int) (f3 - this.deleteWidth / 2));
            this.deleteRect.right = ((int) (f3 + this.deleteWidth / 2));
            this.deleteRect.top = ((int) (f4 - this.deleteHeight / 2));
            this.deleteRect.bottom = ((int) (f4 + this.deleteHeight / 2));
            this.resizeRect.left = ((int) (f7 - this.resizeWidth / 2));
            this.resizeRect.right = ((int) (f7 + this.resizeWidth / 2));
            this.resizeRect.top = ((int) (f8 - this.resizeParamHeight / 2));
            this.resizeRect.bottom = ((int) (f8 + this.resizeParamHeight / 2));
            this.flipRect.left = ((int) (f5 - this.rotateWidth / 2));
            this.flipRect.right = ((int) (f5 + this.rotateWidth / 2));
            this.flipRect.top = ((int) (f6 - this.rotateHeight / 2));
            this.flipRect.bottom = ((int) (f6 + this.rotateHeight / 2));
            // Border and handle images appear only in edit mode. The boxes above are refreshed
            // whether or not they are drawn.
            if (this.isInEdit) {
                paramCanvas.drawLine(f1, f2, f3, f4, this.borderPaint);
                paramCanvas.drawLine(f3, f4, f7, f8, this.borderPaint);
                paramCanvas.drawLine(f5, f6, f7, f8, this.borderPaint);
                paramCanvas.drawLine(f5, f6, f1, f2, this.borderPaint);
                paramCanvas.drawBitmap(this.deleteBitmap, null, this.deleteRect, null);
                paramCanvas.drawBitmap(this.resizeBitmap, null, this.resizeRect, null);
                paramCanvas.drawBitmap(this.flipBitmap, null, this.flipRect, null);
            }
            paramCanvas.restore();
        }
    }

    /**
     * Turns the border and handles on or off and asks for a redraw.
     */
    public void setInEdit(boolean paramBoolean) {
        this.isInEdit = paramBoolean;
        invalidate();
    }

    /**
     * Decodes the resource and passes it to setBitmap, so the matrix and limits are reset and
     * ImageView's own drawable is not used.
     */
    @Override
    public void setImageResource(int paramInt) {
        Bitmap localBitmap = BitmapFactory.decodeResource(getResources(), paramInt);

        setBitmap(localBitmap);
    }


    /**
     * Declares no methods; onTouchEvent casts whatever listener is set to
     * ActivitySqMain.StickerOperationListener.
     */
    public interface OperationListener {

    }
}
