/*
 * Holds one error and passes it to an ErrorListener when run, so delivery can be posted elsewhere.
 */
package app.crop;

import app.crop.callback.ErrorListener;

public final class ErrorRunnable implements Runnable {
  public final ErrorListener listener;
  public final Throwable error;

  public ErrorRunnable(ErrorListener listener, Throwable error) {
    this.listener = listener;
    this.error = error;
  }

  @Override public final void run() {
    listener.onError(error);
  }
}
