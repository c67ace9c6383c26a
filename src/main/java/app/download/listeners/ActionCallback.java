/*
 * Declares an empty interface with no methods or constants.
 */
package app.download.listeners;

public interface ActionCallback {
}
