/*
 * Loads an image asset laid out as a grid and cuts it into one bitmap per cell, and also prepares
 * a screen-blend paint and a spacing based on screen width. Callers set assetPath, columns, rows,
 * alpha and ratio before calling loadFrames. Each call recycles the previous frames and buffer
 * first, so it can be repeated after those fields change. If the asset can't be opened or decoded,
 * frames stays an array of nulls and screenWidth, spacing and frameWidth keep their old values.
 */
package app.effects.particle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class SpriteSheet {
    public String assetPath;
    public float spacing;
    public Paint paint;
    /**
     * Paint alpha from 0 to 255; with 0, loadFrames skips setAlpha and the paint keeps its default
     * opacity.
     */
    public int alpha = 120;
    public int columns = 1;
    public int rows = 1;
    public Bitmap frameBuffer;
    public float frameWidth;
    public boolean ready = false;
    public int screenWidth;
    public Bitmap[] frames;

    /**
     * Fraction of screen width used as spacing; for example, a 1080 px wide screen gives 1080 *
     * 0.15 = 162.
     */
    public float ratio = 0.15f;

    public void loadFrames(Context context) {
        if (this.frames != null) {
            Bitmap[] oldFrames;
            int count = (oldFrames = this.frames).length;

            for (int index = 0; index < count; ++index) {
                Bitmap frame = oldFrames[index];
                if (frame != null && !frame.isRecycled()) {
                    frame.recycle();
                }
            }
        }

        this.frames = null;
        if (this.frameBuffer != null && !this.frameBuffer.isRecycled()) {
            this.frameBuffer.recycle();
            this.frameBuffer = null;
        }

        this.paint = new Paint();
        // SCREEN blending lightens what lies underneath rather than covering it, so black areas of
        // a cell leave the background unchanged.
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
        if (this.alpha != 0) {
            this.paint.setAlpha(this.alpha);
        }

        this.frames = new Bitmap[this.rows * this.columns];
        String assetPath = this.assetPath;

        Bitmap sheet = null;
        try {
            InputStream stream = context.getResources().getAssets().open(assetPath);
            sheet = BitmapFactory.decodeStream(stream);
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (sheet != null && !sheet.isRecycled()) {
            // Integer division drops any remainder; for example, a 1000 px wide sheet with 3
            // columns gives 333 px cells and leaves the last pixel column unused.
            int cellWidth = sheet.getWidth() / this.columns;
            int cellHeight = sheet.getHeight() / this.rows;
            // A blank ARGB buffer the size of one cell; loadFrames only creates it and does not
            // draw into it.
            this.frameBuffer = Bitmap.createBitmap(cellWidth, cellHeight, Bitmap.Config.ARGB_8888);
            int frameIndex = 0;

            // Slice the sheet row by row into equally sized frames.
            for (int row = 0; row < this.rows; ++row) {
                // frameIndex advances in the loop header and column in the body, so frames fill in
                // row-major order: row r, column c goes to index r*columns+c.
                for (int column = 0; column < this.columns; ++frameIndex) {
                    this.frames[frameIndex] = Bitmap.createBitmap(sheet, column * cellWidth, row * cellHeight, cellWidth, cellHeight);
                    ++column;
                }
            }

            this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            this.spacing = this.screenWidth * this.ratio;
            this.frameWidth = cellWidth;
        } else {
            Log.e("bitmap", "null");
        }

    }
}
