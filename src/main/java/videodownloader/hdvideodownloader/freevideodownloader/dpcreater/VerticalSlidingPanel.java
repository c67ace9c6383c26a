/*
 * Child 0 is the main content and child 1 is the sliding panel; onMeasure sizes the panel to the
 * whole layout and the main content to the height above the drag view. onLayout places the panel
 * at top 0 when expanded and at collapsedTop otherwise. slideTo flips expanded, requests a new
 * layout, then animates the panel from its old position to the new one and tells the listener.
 * Only the expanded flag and the measured sizes are shared between these steps.
 */
package videodownloader.hdvideodownloader.freevideodownloader.dpcreater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import app.ui2.VerticalPanelAnimationListener;

/**
 * Two children: the main content, and a panel that slides up over it. Collapsed, the panel shows
 * only its drag view (its header) at the bottom; expanded, it covers the whole layout. A tap on
 * the drag view expands or collapses it.
 */
public class VerticalSlidingPanel extends ViewGroup {

    public interface PanelSlideListener {
        void onPanelExpanded(View panel);

        void onPanelCollapsed(View panel);

        void onPanelAnchored(View panel);

        void onPanelShown(View panel);
    }

    public boolean expanded;
    public boolean dragViewTouchEvents;
    public View dragView;
    public PanelSlideListener panelSlideListener;
    public Animation currentAnimation;

    public VerticalSlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isPanelExpanded() {
        return expanded;
    }

    public void setEnableDragViewTouchEvents(boolean enabled) {
        dragViewTouchEvents = enabled;
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        panelSlideListener = listener;
    }

    /**
     * The view must not be null, since a click listener is set on it at once; its measured height
     * also sets how much of the panel shows when collapsed.
     */
    public void setDragView(View view) {
        dragView = view;
        dragView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expanded) {
                    collapsePanel();
                } else {
                    expandPanel();
                }
            }
        });
    }

    public void expandPanel() {
        slideTo(true);
    }

    public void collapsePanel() {
        slideTo(false);
    }

    /**
     * The panel is the second child; with fewer than two children this is null and slideTo,
     * onMeasure and onLayout skip the panel.
     */
    public final View panel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /**
     * Example: a layout 1920 tall with a 150-tall drag view gives 1770. With no drag view this is
     * the full height, so the collapsed panel starts just below the bottom edge.
     */
    public final int collapsedTop() {
        return getMeasuredHeight() - (dragView == null ? 0 : dragView.getMeasuredHeight());
    }

    public void slideTo(boolean expand) {
        View panel = panel();
        // Asking for the state it is already in does nothing, so repeated calls neither re-animate
        // nor notify the listener again.
        if (panel == null || expanded == expand) {
            return;
        }
        // The old top is read before requestLayout moves the panel, because the animation starts
        // from there.
        int from = panel.getTop();
        expanded = expand;
        requestLayout();
        int to = expand ? 0 : collapsedTop();
        // The panel starts offset by the old top minus the new one and slides to zero. Collapsing
        // 0 to 1770 starts at -1770, so it appears at the top and moves down; expanding 1770 to 0
        // starts 1770 lower and moves up.
        currentAnimation = new TranslateAnimation(0, 0, from - to, 0);
        currentAnimation.setDuration(250);
        currentAnimation.setAnimationListener(new VerticalPanelAnimationListener(this, panel));
        panel.startAnimation(currentAnimation);
        // The listener is told as the animation starts, not when it ends.
        if (panelSlideListener != null) {
            if (expand) {
                panelSlideListener.onPanelExpanded(panel);
            } else {
                panelSlideListener.onPanelCollapsed(panel);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // The full size offered by the parent is taken in every measure mode, so wrap_content
        // still fills the space available.
        setMeasuredDimension(width, height);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        View panel = panel();
        if (panel != null) {
            // The panel is measured as tall as the whole layout, so when expanded it covers
            // everything.
            panel.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if (getChildCount() > 0) {
            // The max keeps the height at zero when the drag view is taller than the layout. The
            // panel is measured first, so a drag view inside it already has its measured height
            // here.
            int mainHeight = Math.max(0, collapsedTop());
            getChildAt(0).measure(exactWidth, MeasureSpec.makeMeasureSpec(mainHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (getChildCount() > 0) {
            View main = getChildAt(0);
            main.layout(0, 0, width, main.getMeasuredHeight());
        }
        View panel = panel();
        if (panel != null) {
            int top = expanded ? 0 : collapsedTop();
            // The panel is always full height; when collapsed, only the strip from collapsedTop to
            // the bottom, the drag view's height, lies inside the layout.
            panel.layout(0, top, width, top + height);
        }
    }
}
