package videodownloader.hdvideodownloader.freevideodownloader.grid.panorama.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.crop.CropAnimationCallback;
import app.crop.animation.FloatAnimator;

/**
 * The grid tools' crop view: shows the photo fitted in the view with a frame of a fixed x:y
 * ratio that the finger moves over it, split by guide lines into gridSize.x columns and
 * gridSize.y rows. The frame is kept in the coordinates of the (rotated) loaded bitmap, so the
 * crop does not depend on the view's size.
 */
public class CropImageView extends ImageView {

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        public final int value;

        RotateDegrees(int value) {
            this.value = value;
        }
    }

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Columns (x) and rows (y) of the frame, which is also its ratio. */
    public final PointF gridSize = new PointF(1, 1);
    public boolean isInitialized = false;
    public boolean isAnimating = false;
    public float angle = 0;
    public float scale = 1;
    public FloatAnimator animator;
    public float centerAnimationPointFraction = 0.5f;
    public float centerAnimationPointY = 0.5f;
    public int rowIndex;
    public int columnIndex;
    /** When positive, the cropped bitmap is scaled to this size before it is sliced. */
    public int outputWidth;
    public int outputHeight;

    public Uri sourceUri;
    /** Width and height of the loaded bitmap, before rotation. */
    public int loadedWidth;
    public int loadedHeight;
    public float initialFrameScale = 1f;
    /** The frame in the coordinates of the loaded bitmap turned by angle. */
    public RectF frameRect;
    public final RectF imageRect = new RectF();
    public final Matrix matrix = new Matrix();
    public final Paint overlayPaint = new Paint();
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float lastX;
    public float lastY;
    public boolean dragging;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        overlayPaint.setColor(0xAA000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        guidePaint.setColor(0x99FFFFFF);
        guidePaint.setStrokeWidth(1);
    }

    /** Scale of the frame against the largest frame that fits; outside (0, 1] means 1. */
    public void setInitialFrameScale(float frameScale) {
        initialFrameScale = frameScale > 0 && frameScale <= 1 ? frameScale : 1f;
    }

    /** Shows a freshly loaded photo, turned by its EXIF rotation. */
    public void setLoadedBitmap(Uri uri, Bitmap bitmap, int exifRotation) {
        sourceUri = uri;
        loadedWidth = bitmap.getWidth();
        loadedHeight = bitmap.getHeight();
        angle = exifRotation;
        setImageBitmap(bitmap);
        isInitialized = true;
        frameRect = null;
        fitFrame();
        maintainContentCenter(centerAnimationPointFraction, centerAnimationPointY);
    }

    public float rotatedWidth(float degrees) {
        return ((int) Math.abs(degrees) / 90) % 2 == 1 ? loadedHeight : loadedWidth;
    }

    public float rotatedHeight(float degrees) {
        return ((int) Math.abs(degrees) / 90) % 2 == 1 ? loadedWidth : loadedHeight;
    }

    /** The scale that fits the photo turned by degrees inside the view. */
    public float fitScale(float degrees) {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0 || loadedWidth == 0) {
            return 1f;
        }
        double rad = Math.toRadians(degrees);
        float bw = (float) (Math.abs(loadedWidth * Math.cos(rad)) + Math.abs(loadedHeight * Math.sin(rad)));
        float bh = (float) (Math.abs(loadedWidth * Math.sin(rad)) + Math.abs(loadedHeight * Math.cos(rad)));
        return Math.min(w / bw, h / bh);
    }

    /** Places the frame, the largest of ratio gridSize.x:gridSize.y, in the middle of the photo. */
    public void fitFrame() {
        if (!isInitialized) {
            return;
        }
        float w = rotatedWidth(angle);
        float h = rotatedHeight(angle);
        float ratio = gridSize.x / gridSize.y;
        float fw = w;
        float fh = w / ratio;
        if (fh > h) {
            fh = h;
            fw = h * ratio;
        }
        fw *= initialFrameScale;
        fh *= initialFrameScale;
        float cx = frameRect == null ? w / 2 : Math.min(Math.max(frameRect.centerX(), fw / 2), w - fw / 2);
        float cy = frameRect == null ? h / 2 : Math.min(Math.max(frameRect.centerY(), fh / 2), h - fh / 2);
        frameRect = new RectF(cx - fw / 2, cy - fh / 2, cx + fw / 2, cy + fh / 2);
    }

    public void setCustomRatio(int ratioX, int ratioY, int durationMillis) {
        gridSize.set(ratioX, ratioY);
        fitFrame();
        invalidate();
    }

    /** Works out where the photo lies in the view for the current angle and scale. */
    public void calculateImageRect() {
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) * centerAnimationPointFraction;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) * centerAnimationPointY;
        matrix.reset();
        matrix.postTranslate(-loadedWidth / 2f, -loadedHeight / 2f);
        matrix.postRotate(angle);
        matrix.postScale(scale, scale);
        matrix.postTranslate(cx, cy);
        imageRect.set(0, 0, loadedWidth, loadedHeight);
        matrix.mapRect(imageRect);
        // ImageView draws the photo inside the padding itself: both then lie in view coordinates.
        matrix.postTranslate(-getPaddingLeft(), -getPaddingTop());
        setImageMatrix(matrix);
    }

    /** Fits the photo in the view again, centred on the given fractions of its size. */
    public void maintainContentCenter(float fractionX, float fractionY) {
        centerAnimationPointFraction = fractionX;
        centerAnimationPointY = fractionY;
        scale = fitScale(angle);
        fitFrame();
        calculateImageRect();
        invalidate();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (!isInitialized) {
            return;
        }
        if (isAnimating && animator != null) {
            animator.animator.cancel();
        }
        float newAngle = angle + degrees.value;
        float newScale = fitScale(newAngle);
        animator = new FloatAnimator(new DecelerateInterpolator());
        animator.listener = new CropAnimationCallback(this, degrees.value, scale, newScale - scale, newAngle, newScale);
        frameRect = null;
        animator.startAnimation(150);
    }

    /** The frame in the coordinates of the photo at full size (fullWidth x fullHeight, unturned). */
    public RectF getFrameIn(int fullWidth, int fullHeight) {
        float k = (float) fullWidth / loadedWidth;
        return new RectF(frameRect.left * k, frameRect.top * k, frameRect.right * k, frameRect.bottom * k);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (isInitialized && !isAnimating) {
            maintainContentCenter(centerAnimationPointFraction, centerAnimationPointY);
        }
    }

    /** The frame in view coordinates. */
    public RectF frameOnView() {
        float left = imageRect.left + frameRect.left * scale;
        float top = imageRect.top + frameRect.top * scale;
        return new RectF(left, top, left + frameRect.width() * scale, top + frameRect.height() * scale);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isInitialized || isAnimating || frameRect == null) {
            return;
        }
        RectF f = frameOnView();
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, f.top, overlayPaint);
        canvas.drawRect(imageRect.left, f.bottom, imageRect.right, imageRect.bottom, overlayPaint);
        canvas.drawRect(imageRect.left, f.top, f.left, f.bottom, overlayPaint);
        canvas.drawRect(f.right, f.top, imageRect.right, f.bottom, overlayPaint);
        for (int i = 1; i < gridSize.x; i++) {
            float x = f.left + f.width() * i / gridSize.x;
            canvas.drawLine(x, f.top, x, f.bottom, guidePaint);
        }
        for (int i = 1; i < gridSize.y; i++) {
            float y = f.top + f.height() * i / gridSize.y;
            canvas.drawLine(f.left, y, f.right, y, guidePaint);
        }
        canvas.drawRect(f, framePaint);
    }

    /** Moves the frame with the finger, keeping it on the photo. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isInitialized || isAnimating || frameRect == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = frameOnView().contains(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    float dx = (event.getX() - lastX) / scale;
                    float dy = (event.getY() - lastY) / scale;
                    dx = Math.min(Math.max(dx, -frameRect.left), rotatedWidth(angle) - frameRect.right);
                    dy = Math.min(Math.max(dy, -frameRect.top), rotatedHeight(angle) - frameRect.bottom);
                    frameRect.offset(dx, dy);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            default:
                dragging = false;
                return true;
        }
    }
}
