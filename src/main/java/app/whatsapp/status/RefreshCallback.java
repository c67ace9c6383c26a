/*
 * A callback with one no-argument refresh hook, fired by SaveStatusListener.
 */
package app.whatsapp.status;

public interface RefreshCallback {
    void onRefresh();
}
