/*
 * Every event goes to the view's gesture detector first. A down then picks the snap bar under the
 * finger with findSnapViewAt and remembers the bar's top margin and the touch's y. Moves set the
 * margin to that start plus the finger's travel, clamped so the bar stays inside the view.
 */
package videodownloader.hdvideodownloader.freevideodownloader.grid.square.dragSnapView;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Hands touches to the view's gestures (double tap edits, long press deletes) and drags the snap
 * text bar up and down within the view.
 */
public final class SnapTouchListener implements View.OnTouchListener {
    public final DragSnapView view;
    public float downY;

    public SnapTouchListener(DragSnapView view) {
        this.view = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Called before the switch, so the detector sees even the events whose down found no bar.
        view.gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                view.snapView = view.findSnapViewAt(event.getX(), event.getY());
                if (view.snapView == null) {
                    return false;
                }
                downY = event.getY();
                view.startTopMargin = ((RelativeLayout.LayoutParams) view.snapView.getLayoutParams()).topMargin;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (view.snapView != null) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.snapView.getLayoutParams();
                    int top = (int) (view.startTopMargin + event.getY() - downY);
                    // Example: with a view height of 800, snapHeight 100 and a start margin of
                    // 650, a 120 px drag gives 770, which is clamped to 700.
                    params.topMargin = Math.max(0, Math.min(top, view.getHeight() - view.snapHeight));
                    view.snapView.setLayoutParams(params);
                }
                return true;
            default:
                // Up and cancel are consumed only when a bar was picked; snapView stays set after
                // the gesture ends.
                return view.snapView != null;
        }
    }
}
