package videodownloader.hdvideodownloader.freevideodownloader.dpcreater.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.mask.listener.MaskLayoutListener;

/**
 * A FrameLayout whose children are drawn through a mask: only where the mask drawable is opaque
 * do they show (PorterDuff DST_IN). With a circle mask the children show as a round picture.
 */
public class FrameLayoutMaskable extends FrameLayout {
    public Drawable mask;
    public Bitmap maskBitmap;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public FrameLayoutMaskable(Context context) {
        this(context, null);
    }

    public FrameLayoutMaskable(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        setWillNotDraw(false);
    }

    public void setMask(int resId) {
        setMask(ContextCompat.getDrawable(getContext(), resId));
    }

    /** Sets the mask, or removes it when null. It is drawn at the layout's size once that is known. */
    public void setMask(Drawable drawable) {
        mask = drawable;
        if (getWidth() > 0 && getHeight() > 0) {
            applyMask(prepareMask(mask));
        } else {
            getViewTreeObserver().addOnGlobalLayoutListener(new MaskLayoutListener(this, getViewTreeObserver()));
        }
    }

    /** Draws the mask drawable into a bitmap of the layout's size; null when there is no mask. */
    public Bitmap prepareMask(Drawable drawable) {
        if (drawable == null || getWidth() <= 0 || getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public void applyMask(Bitmap bitmap) {
        maskBitmap = bitmap;
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mask != null && w > 0 && h > 0) {
            applyMask(prepareMask(mask));
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.dispatchDraw(canvas);
        if (maskBitmap != null) {
            canvas.drawBitmap(maskBitmap, 0, 0, paint);
        }
        canvas.restoreToCount(layer);
    }
}
