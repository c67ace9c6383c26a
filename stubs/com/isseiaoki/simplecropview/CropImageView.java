// Stand-in for simplecropview's com.isseiaoki.simplecropview.CropImageView (the library is not
// served): shows the image fitted in the view with a crop frame of the chosen ratio that a finger
// moves, loads a Uri off the main thread, and crops the framed part of the full image.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.isseiaoki.simplecropview.callback.LoadCallback;

import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CropImageView extends ImageView {
    public enum CropMode { FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, FREE, CUSTOM, CIRCLE, CIRCLE_SQUARE }

    public enum ShowMode { SHOW_ALWAYS, SHOW_ON_TOUCH, NOT_SHOW }

    private static final int MAX_SIZE = 2048;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint overlayPaint = new Paint();
    private Bitmap source;
    private CropMode cropMode = CropMode.SQUARE;
    private float ratioX = 1, ratioY = 1;
    /** The crop frame in image pixels. */
    private RectF frame;
    private float lastX, lastY;
    /**
     * This mode is stored but never read here, and no handles are drawn, while the real view draws
     * resize handles according to this mode.
     */
    private ShowMode handleShowMode = ShowMode.SHOW_ALWAYS;
    private ShowMode guideShowMode = ShowMode.SHOW_ALWAYS;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        framePaint.setColor(Color.WHITE);
        overlayPaint.setColor(0x99000000);
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        switch (mode) {
            case RATIO_4_3: setRatio(4, 3); break;
            case RATIO_3_4: setRatio(3, 4); break;
            case RATIO_16_9: setRatio(16, 9); break;
            case RATIO_9_16: setRatio(9, 16); break;
            // The circle modes only fix a 1:1 frame here; the real view draws a circular guide for
            // them and, in CIRCLE mode, crops to a circle.
            case SQUARE: case CIRCLE: case CIRCLE_SQUARE: setRatio(1, 1); break;
            default:
                if (source != null) setRatio(source.getWidth(), source.getHeight());
                break;
        }
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        cropMode = CropMode.CUSTOM;
        setRatio(ratioX, ratioY);
    }

    public void setHandleShowMode(ShowMode mode) {
        handleShowMode = mode;
    }

    public void setGuideShowMode(ShowMode mode) {
        guideShowMode = mode;
    }

    private void setRatio(float x, float y) {
        ratioX = x;
        ratioY = y;
        resetFrame();
    }

    /** The largest frame of the ratio, centred on the image (FREE and FIT_IMAGE: the whole image). */
    private void resetFrame() {
        if (source == null) return;
        float w = source.getWidth(), h = source.getHeight();
        if (cropMode == CropMode.FREE || cropMode == CropMode.FIT_IMAGE) {
            frame = new RectF(0, 0, w, h);
        } else {
            float fw = w, fh = w * ratioY / ratioX;
            if (fh > h) {
                fh = h;
                fw = h * ratioX / ratioY;
            }
            frame = new RectF((w - fw) / 2, (h - fh) / 2, (w + fw) / 2, (h + fh) / 2);
        }
        invalidate();
    }

    /** Decodes sourceUri on a worker thread, then shows it and reports to callback on the main thread. */
    public void loadAsync(final Uri sourceUri, final boolean useThumbnail, final RectF initialFrameRect, final LoadCallback callback) {
        // useThumbnail is ignored and the image is decoded once; the real view shows a thumbnail
        // first when it is true and then loads the full image.
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    BitmapFactory.Options bounds = new BitmapFactory.Options();
                    bounds.inJustDecodeBounds = true;
                    try (InputStream in = getContext().getContentResolver().openInputStream(sourceUri)) {
                        BitmapFactory.decodeStream(in, null, bounds);
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 1;
                    while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIZE) {
                        options.inSampleSize *= 2;
                    }
                    final Bitmap bitmap;
                    try (InputStream in = getContext().getContentResolver().openInputStream(sourceUri)) {
                        bitmap = BitmapFactory.decodeStream(in, null, options);
                    }
                    if (bitmap == null) throw new IllegalStateException("Cannot decode " + sourceUri);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            setImageBitmap(bitmap);
                            if (initialFrameRect != null) frame = new RectF(initialFrameRect);
                            if (callback != null) callback.onSuccess();
                        }
                    });
                } catch (final Throwable e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onError(e);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        source = bitmap;
        setCropMode(cropMode);
    }

    /** The framed part of the image, in the image's own pixels. */
    public Bitmap getCroppedBitmap() {
        if (source == null) return null;
        if (frame == null) resetFrame();
        int left = Math.max(0, Math.round(frame.left)), top = Math.max(0, Math.round(frame.top));
        int width = Math.min(source.getWidth() - left, Math.round(frame.width()));
        int height = Math.min(source.getHeight() - top, Math.round(frame.height()));
        return Bitmap.createBitmap(source, left, top, width, height);
    }

    /** Image-to-view scale of the fitted image. */
    private float scale() {
        return Math.min((float) getWidth() / source.getWidth(), (float) getHeight() / source.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null || frame == null || getWidth() == 0) return;
        float s = scale();
        float dx = (getWidth() - source.getWidth() * s) / 2, dy = (getHeight() - source.getHeight() * s) / 2;
        RectF r = new RectF(dx + frame.left * s, dy + frame.top * s, dx + frame.right * s, dy + frame.bottom * s);
        canvas.drawRect(dx, dy, getWidth() - dx, r.top, overlayPaint);
        canvas.drawRect(dx, r.bottom, getWidth() - dx, getHeight() - dy, overlayPaint);
        canvas.drawRect(dx, r.top, r.left, r.bottom, overlayPaint);
        canvas.drawRect(r.right, r.top, getWidth() - dx, r.bottom, overlayPaint);
        canvas.drawRect(r, framePaint);
        // SHOW_ON_TOUCH never draws guides here, while the real view shows them during a touch.
        if (guideShowMode == ShowMode.SHOW_ALWAYS) {
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(r.left + r.width() * i / 3, r.top, r.left + r.width() * i / 3, r.bottom, framePaint);
                canvas.drawLine(r.left, r.top + r.height() * i / 3, r.right, r.top + r.height() * i / 3, framePaint);
            }
        }
    }

    /** A drag moves the frame inside the image. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A drag only moves the frame here; the real view also resizes it from its corners and
        // edges.
        if (source == null || frame == null || getWidth() == 0) return false;
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float s = scale();
            float mx = (event.getX() - lastX) / s, my = (event.getY() - lastY) / s;
            mx = Math.max(-frame.left, Math.min(source.getWidth() - frame.right, mx));
            my = Math.max(-frame.top, Math.min(source.getHeight() - frame.bottom, my));
            frame.offset(mx, my);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
