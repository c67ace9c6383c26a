/*
 * Single-method callback that CallbackAnimatorListener invokes when an animation ends.
 */
package app.stickers.store;

public interface OnFinishedCallback {
	public void onFinished();
}
