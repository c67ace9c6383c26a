/*
 * The text is laid out in a StaticLayout as wide as its widest line. The sticker's size is that
 * layout plus padding on each side, and drawing maps this box through the matrix. Typeface, colour
 * and size are set before resizeText, because measuring reads the paint. Only a text change
 * rebuilds the layout.
 */
package app.sticker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A sticker that draws text in the style chosen in the text editor: font, colour, opacity,
 * shadow and an optional background.
 */
public class TextSticker extends Sticker {
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public String text;
    public boolean backgroundEnabled;
    public int padding = 16;
    public StaticLayout layout;
    public Object style;

    public TextSticker(String text, Typeface typeface, int color, float textSize) {
        this.text = text;
        textPaint.setTypeface(typeface);
        textPaint.setColor(color);
        textPaint.setTextSize(textSize);
        backgroundPaint.setColor(Color.WHITE);
        resizeText();
    }

    public void setShadow(float radius, float dx, float dy, int color) {
        textPaint.setShadowLayer(radius, dx, dy, color);
    }

    public void setBackground(boolean enabled, int color) {
        backgroundEnabled = enabled;
        backgroundPaint.setColor(color);
    }

    public void setText(String text) {
        this.text = text;
        resizeText();
    }

    public void resizeText() {
        int width = 0;
        // Each line is measured on its own and rounded up, so the layout never wraps it; for
        // "Hi\nHello" the width is that of "Hello".
        for (String line : text.split("\n")) {
            width = Math.max(width, (int) Math.ceil(textPaint.measureText(line)));
        }
        // Empty text measures 0, and max(1, ...) keeps the layout width positive.
        layout = new StaticLayout(text, textPaint, Math.max(1, width), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
    }

    @Override
    public int getWidth() {
        return layout.getWidth() + padding * 2;
    }

    @Override
    public int getHeight() {
        return layout.getHeight() + padding * 2;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (backgroundEnabled) {
            canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), padding, padding, backgroundPaint);
        }
        // Shifting by the padding leaves an equal margin of background around the text on all four
        // sides.
        canvas.translate(padding, padding);
        layout.draw(canvas);
        canvas.restore();
    }
}
