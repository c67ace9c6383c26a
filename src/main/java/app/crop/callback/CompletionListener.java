/*
 * Adds a no-argument completion callback to the error callback.
 */
package app.crop.callback;

public interface CompletionListener extends ErrorListener {

  void onComplete();

}
