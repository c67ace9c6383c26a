/*
 * Ties an animation's lifecycle to a VerticalSlidingPanel. The given view becomes visible when the
 * animation starts, and when it ends the panel is laid out again and its currentAnimation field is
 * cleared.
 */
package app.ui2;

import android.view.View;
import android.view.animation.Animation;

import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.VerticalSlidingPanel;

public class VerticalPanelAnimationListener implements Animation.AnimationListener {

    public final VerticalSlidingPanel panel;
    public final View view;

    public VerticalPanelAnimationListener(VerticalSlidingPanel panel, View view) {
        this.panel = panel;
        this.view = view;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // No action needed
    }

    /**
     * Runs once the animation finishes, so the layout request sees the final state.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // Trigger layout update
        this.panel.requestLayout();

        // Clear the panel's animation reference
        this.panel.currentAnimation = null;
    }

    /**
     * Making the view visible at the start lets the animation play on a shown view.
     */
    @Override
    public void onAnimationStart(Animation animation) {
        // Show the view when animation starts
        this.view.setVisibility(View.VISIBLE);
    }
}
