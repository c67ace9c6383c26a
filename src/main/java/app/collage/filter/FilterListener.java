/*
 * Callback taking a filter key, sent when a filter row is tapped.
 */
package app.collage.filter;

public interface FilterListener {
    void applyFilter(String str);
}
