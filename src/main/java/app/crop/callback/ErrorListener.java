/*
 * Single callback that receives a Throwable, which ErrorRunnable delivers.
 */
package app.crop.callback;

public interface ErrorListener {

  void onError(Throwable e);

}
