/*
 * Title and URL of one history row, as loaded by the history screen.
 */
package app.history;

public class HistoryEntry {
    public String title;
    public String url;
}
