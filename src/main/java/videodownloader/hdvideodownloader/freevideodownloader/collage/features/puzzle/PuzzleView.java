/*
 * Draws photos into the cells of the current PuzzleLayout and lets a touch pick one and drag it,
 * with StickerView's stickers drawn above and touched first. Pieces stay in the same order as the
 * layout's cells: setPuzzleLayout trims extra pieces, addImage refuses any beyond the cell count,
 * and onDraw and findPiece pair piece i with cell i through getPieceRect. onMeasure fits the view
 * to aspectRatio. createBitmap renders the current state after deselecting the sticker.
 */
package videodownloader.hdvideodownloader.freevideodownloader.collage.features.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import app.collage.editor.puzzle.PuzzlePiece;
import app.sticker.StickerView;

/**
 * The collage: the photos laid into the cells of a {@link PuzzleLayout} over a background
 * (colour, image or blurred photo), with the sticker layer on top. A tap selects a photo (the one
 * the filter and replace act on); a drag moves the photo inside its cell.
 */
public class PuzzleView extends StickerView {

    /**
     * Told about the collage by the editor.
     */
    public interface Callback {
    }

    /**
     * Told about the collage's pieces by the editor.
     */
    public interface Listener {
    }

    /**
     * Values for backgroundResourceMode, which setBackground keeps up to date.
     */
    public static final int BACKGROUND_COLOR = 0;
    public static final int BACKGROUND_IMAGE = 1;
    public static final int BACKGROUND_BLUR = 2;

    /**
     * The starting layout has no cells, so addImage adds nothing until a real layout is set.
     */
    public PuzzleLayout puzzleLayout = new PuzzleLayout("empty");
    public final List<PuzzlePiece> puzzlePieces = new ArrayList<>();
    /**
     * The piece hit by the last ACTION_DOWN, or null after a touch on no piece; getHandlingPiece
     * and replaceBitmap then fall back to piece 0.
     */
    public PuzzlePiece handlingPiece;
    public float pieceRadian;
    public float piecePadding;
    /**
     * Width divided by height of the collage.
     */
    public float aspectRatio = 1f;
    /**
     * Set by each change to the pieces or layout and cleared at the end of onDraw.
     */
    public boolean needRedraw = true;
    public int backgroundResourceMode = BACKGROUND_COLOR;
    public Callback callback;
    public Listener listener;
    /**
     * Last touch position; each ACTION_MOVE adds only the change since the previous event.
     */
    public float lastX;
    public float lastY;
    /**
     * Tells a tap from a drag so that ACTION_UP calls performClick only for a tap.
     */
    public boolean pieceMoved;

    public PuzzleView(Context context) {
        this(context, null);
    }

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls the parent directly, skipping the override, so the mode stays at its initial
        // BACKGROUND_COLOR, which already matches this white colour.
        super.setBackground(new ColorDrawable(Color.WHITE));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public PuzzleLayout getPuzzleLayout() {
        return puzzleLayout;
    }

    public void setPuzzleLayout(PuzzleLayout layout) {
        puzzleLayout = layout;
        // Trims from the end, so a layout with fewer cells keeps the first photos; going from 5
        // cells to 3 drops pieces 3 and 4, while extra cells in a bigger layout stay empty until
        // addImage fills them.
        while (puzzlePieces.size() > layout.getImageCount()) {
            puzzlePieces.remove(puzzlePieces.size() - 1);
        }
        needRedraw = true;
        invalidate();
    }

    public List<PuzzlePiece> getPuzzlePieces() {
        return puzzlePieces;
    }

    public float getPieceRadian() {
        return pieceRadian;
    }

    public void setPieceRadian(float radian) {
        pieceRadian = radian;
        invalidate();
    }

    public float getPiecePadding() {
        return piecePadding;
    }

    public void setPiecePadding(float padding) {
        piecePadding = padding;
        invalidate();
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float ratio) {
        aspectRatio = ratio;
        // Needed because onMeasure derives the size from the ratio.
        requestLayout();
        invalidate();
    }

    public int getBackgroundResourceMode() {
        return backgroundResourceMode;
    }

    /**
     * A colour drawable makes a colour background; any other drawable keeps the blur mode when it
     * is set, else it is an image background.
     */
    @Override
    public void setBackground(Drawable background) {
        // Only a colour drawable leaves blur mode; once BACKGROUND_BLUR is set, an image drawable
        // keeps it.
        if (background instanceof ColorDrawable) {
            backgroundResourceMode = BACKGROUND_COLOR;
        } else if (backgroundResourceMode != BACKGROUND_BLUR) {
            backgroundResourceMode = BACKGROUND_IMAGE;
        }
        super.setBackground(background);
    }

    public void addImage(Bitmap bitmap) {
        addImage(bitmap, null);
    }

    public void addImage(Bitmap bitmap, String path) {
        // When every cell already has a photo, the bitmap is dropped without notice.
        if (puzzlePieces.size() >= puzzleLayout.getImageCount()) {
            return;
        }
        puzzlePieces.add(new PuzzlePiece(new BitmapDrawable(getResources(), bitmap), path));
        needRedraw = true;
        invalidate();
    }

    public void addImages(List<Bitmap> bitmaps) {
        for (Bitmap bitmap : bitmaps) {
            addImage(bitmap);
        }
    }

    /**
     * Puts the bitmap into the selected piece, or into the first piece when none is selected.
     */
    public void replaceBitmap(Bitmap bitmap, String path) {
        // Returns without a change when there are no pieces at all.
        PuzzlePiece piece = handlingPiece != null ? handlingPiece : (puzzlePieces.isEmpty() ? null : puzzlePieces.get(0));
        if (piece == null) {
            return;
        }
        piece.setDrawable(new BitmapDrawable(getResources(), bitmap), path);
        needRedraw = true;
        invalidate();
    }

    public PuzzlePiece getHandlingPiece() {
        return handlingPiece != null ? handlingPiece : (puzzlePieces.isEmpty() ? null : puzzlePieces.get(0));
    }

    /**
     * The rectangle of the piece's cell in view pixels, less the padding.
     */
    public RectF getPieceRect(int index, float width, float height) {
        // Edges on the collage border get the full padding, and inner edges get half from each
        // side, so neighbours are one full padding apart; with width 1000 and padding 20, a cell
        // starting at 0 begins at 20, a cell starting at 0.5 begins at 510, and its neighbour
        // ending at 0.5 stops at 490.
        RectF cell = puzzleLayout.cells.get(index);
        float half = piecePadding / 2f;
        return new RectF(cell.left * width + (cell.left == 0 ? piecePadding : half),
                cell.top * height + (cell.top == 0 ? piecePadding : half),
                cell.right * width - (cell.right == 1 ? piecePadding : half),
                cell.bottom * height - (cell.bottom == 1 ? piecePadding : half));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // With no size to fit into yet, the parent's measuring is used.
        if (width == 0 || height == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Fits the largest box of the ratio into the space: at 1080 by 1500 with ratio 0.5, 1080 /
        // 0.5 = 2160 exceeds 1500, so width becomes 750; with ratio 1 the height becomes 1080
        // instead.
        if (width / aspectRatio > height) {
            width = Math.round(height * aspectRatio);
        } else {
            height = Math.round(width / aspectRatio);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The bound on both sizes skips pieces that have no cell; the background has already been
        // drawn by View.draw, and stickers come last so they sit on top.
        for (int i = 0; i < puzzlePieces.size() && i < puzzleLayout.getImageCount(); i++) {
            puzzlePieces.get(i).draw(canvas, getPieceRect(i, getWidth(), getHeight()), pieceRadian);
        }
        needRedraw = false;
        drawStickers(canvas);
    }

    /**
     * Draws the collage at its view size, background, photos and stickers, without the sticker
     * handles.
     */
    public Bitmap createBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        // Clears the selected sticker so its handles stay out of the image; it also stays
        // deselected afterwards.
        setHandlingSticker(null);
        // Calls draw rather than onDraw so that the background is included.
        draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Returns the first piece whose padded rect holds the point, or -1 for padding or empty space.
     */
    public int findPiece(float x, float y) {
        for (int i = 0; i < puzzlePieces.size() && i < puzzleLayout.getImageCount(); i++) {
            if (getPieceRect(i, getWidth(), getHeight()).contains(x, y)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnable) {
            return false;
        }
        // Stickers get the event first, and piece handling runs only when they do not use it.
        if (onStickerTouch(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                int index = findPiece(event.getX(), event.getY());
                handlingPiece = index < 0 ? null : puzzlePieces.get(index);
                lastX = event.getX();
                lastY = event.getY();
                pieceMoved = false;
                // Returning false when no piece was hit means the rest of this gesture is not
                // delivered here.
                return handlingPiece != null;
            case MotionEvent.ACTION_MOVE:
                if (handlingPiece != null) {
                    // Offsets build up in pixels: a drag from x 100 to 130 over two moves of 15
                    // each adds 30 to offsetX.
                    handlingPiece.offsetX += event.getX() - lastX;
                    handlingPiece.offsetY += event.getY() - lastY;
                    lastX = event.getX();
                    lastY = event.getY();
                    pieceMoved = true;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Any movement turns the touch into a drag, so a tap that moves at all does not
                // count as a click.
                if (!pieceMoved) {
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }
}
