/*
 * Holds three public constant int tables of nineteen, one and two values, with no logic of its
 * own.
 */
package app.viewer;

public final class ViewerAttrs {
    /**
     * The nineteen values run consecutively, each one above the last.
     */
    public static final int[] styleAttrs = {
            2130969644,
            2130969645,
            2130969646,
            2130969647,
            2130969648,
            2130969649,
            2130969650,
            2130969651,
            2130969652,
            2130969653,
            2130969654,
            2130969655,
            2130969656,
            2130969657,
            2130969658,
            2130969659,
            2130969660,
            2130969661,
            2130969662
    };
    public static final int[] shapeAttrs = {
            2130969949
    };
    public static final int[] sizeAttrs = {
            2130969947,
            2130969948
    };
}
