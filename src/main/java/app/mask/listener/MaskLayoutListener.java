/*
 * One-shot global-layout listener that applies a FrameLayoutMaskable's mask once layout has run,
 * then unregisters itself.
 */
package app.mask.listener;

import android.view.ViewTreeObserver;

import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.view.FrameLayoutMaskable;

public class MaskLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final FrameLayoutMaskable maskable;
    public final ViewTreeObserver observer;

    public MaskLayoutListener(FrameLayoutMaskable maskable, ViewTreeObserver observer) {
        this.maskable = maskable;
        this.observer = observer;
    }

    @Override
    public void onGlobalLayout() {
        ViewTreeObserver actObsTree = this.observer;
        // A stored observer can stop being alive, and removing a listener from a dead observer
        // throws, so the view's current observer is used instead.
        if (!actObsTree.isAlive()) {
            actObsTree = this.maskable.getViewTreeObserver();
        }
        // Unregistering first means the mask is prepared and applied only on the first layout
        // pass.
        actObsTree.removeOnGlobalLayoutListener(this);
        this.maskable.applyMask(this.maskable.prepareMask(this.maskable.mask));
    }
}
