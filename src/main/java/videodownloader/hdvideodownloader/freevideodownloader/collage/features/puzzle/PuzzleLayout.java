/*
 * Builds collage layouts as lists of cells given in fractions of the collage, and PuzzleView pairs
 * cell i with photo i and scales it to pixels. Each call to getLayouts makes new objects: a
 * near-square grid comes first, then for two or more photos equal columns and equal rows, then for
 * three or more a half-size cell on the left or on top with the other photos sharing the remaining
 * half.
 */
package videodownloader.hdvideodownloader.freevideodownloader.collage.features.puzzle;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A collage layout: one cell per photo, each a rectangle in fractions (0..1) of the collage.
 */
public class PuzzleLayout {
    /**
     * Cell order is the photo order, and the list's size is the number of photos the layout takes.
     */
    public final List<RectF> cells = new ArrayList<>();
    public final String name;

    public PuzzleLayout(String name) {
        this.name = name;
    }

    public int getImageCount() {
        return cells.size();
    }

    /**
     * The layouts offered for the given number of photos (1 to 9): a grid, columns, rows and,
     * from three photos on, one large cell beside or above the others.
     */
    public static List<PuzzleLayout> getLayouts(int count) {
        List<PuzzleLayout> layouts = new ArrayList<>();
        // A count of zero or less is treated as one, so the grid always has at least one cell.
        count = Math.max(1, count);
        PuzzleLayout grid = new PuzzleLayout("grid");
        // Columns are the square root rounded up, and rows are just enough to hold count; for 5
        // photos, columns = ceil(2.236) = 3 and rows = ceil(5 / 3.0) = 2.
        int columns = (int) Math.ceil(Math.sqrt(count));
        int rows = (int) Math.ceil(count / (float) columns);
        for (int row = 0; row < rows; row++) {
            // Only the last row can be short, and its cells widen to fill the row: for 5 photos,
            // row 0 holds 3 cells a third wide and row 1 holds 2 cells half wide.
            int inRow = Math.min(columns, count - row * columns);
            for (int column = 0; column < inRow; column++) {
                grid.cells.add(new RectF(column / (float) inRow, row / (float) rows, (column + 1) / (float) inRow, (row + 1) / (float) rows));
            }
        }
        layouts.add(grid);
        // A single photo gets only the grid, because columns and rows would repeat the same full
        // cell.
        if (count == 1) {
            return layouts;
        }
        PuzzleLayout vertical = new PuzzleLayout("columns");
        PuzzleLayout horizontal = new PuzzleLayout("rows");
        for (int i = 0; i < count; i++) {
            vertical.cells.add(new RectF(i / (float) count, 0, (i + 1) / (float) count, 1));
            horizontal.cells.add(new RectF(0, i / (float) count, 1, (i + 1) / (float) count));
        }
        layouts.add(vertical);
        layouts.add(horizontal);
        if (count >= 3) {
            PuzzleLayout left = new PuzzleLayout("left");
            PuzzleLayout top = new PuzzleLayout("top");
            left.cells.add(new RectF(0, 0, 0.5f, 1));
            top.cells.add(new RectF(0, 0, 1, 0.5f));
            // The other photos split the second half evenly; for 3 photos, rest is 2 and each
            // small cell is half of that half.
            int rest = count - 1;
            for (int i = 0; i < rest; i++) {
                left.cells.add(new RectF(0.5f, i / (float) rest, 1, (i + 1) / (float) rest));
                top.cells.add(new RectF(i / (float) rest, 0.5f, (i + 1) / (float) rest, 1));
            }
            layouts.add(left);
            layouts.add(top);
        }
        return layouts;
    }
}
