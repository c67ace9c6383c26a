/*
 * Lets a user drag a view inside its parent with one finger, and records the view's position in
 * the "moved_view" shared preferences. A down event starts a drag, measures the view and parent
 * once, and stores the offset from finger to view. Each move places the view at the raw touch
 * point plus that offset, clamped to the parent's box, and an up or cancel ends the drag. The
 * optional callback hears start and end, and after each consumed event the view's current x and y
 * are written under pref_moved_viewX and pref_moved_viewY.
 */
package app.caption;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;

public class DraggableTouchListener implements View.OnTouchListener {
    public interface DragCallback {
        void onDragStart(View view);

        void onDragEnd(View view);
    }

    /**
     * Each offset is view.getX() or getY() minus the raw touch coordinate at the down event, so
     * adding it to later raw coordinates keeps the grab point under the finger.
     */
    public float offsetX;
    public float offsetY;
    public boolean dragging;
    public DragCallback callback;

    public View draggedView;
    public View parentView;

    /**
     * Sizes of the view and of its parent, read on the first down event only; later size changes
     * of either are not picked up.
     */
    public int viewWidth;
    public float boundsWidth;
    public int viewHeight;
    public float boundsHeight;

    public boolean measured;
    public SharedPreferences preferences;

    public DraggableTouchListener(View view, Context context) {
        this.draggedView = view;
        this.parentView = (View) view.getParent();
        this.dragging = false;
        this.measured = false;
        this.callback = null;
        this.preferences = context.getSharedPreferences("moved_view", Context.MODE_PRIVATE);

        // Both stored coordinates are reset to 0 whenever a listener is constructed, before any
        // drag has happened.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat("pref_moved_viewX", 0);
        editor.putFloat("pref_moved_viewY", 0);
        editor.apply();
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.dragging) {
            // left, top, right, bottom of the new position, clamped to the parent bounds
            float[] currentPosition = new float[4];
            currentPosition[0] = motionEvent.getRawX() + this.offsetX;
            float[] fArr = currentPosition;
            if (fArr[0] < 0.0f) {
                fArr[0] = 0.0f;
            }
            float[] fArr2 = currentPosition;
            float f = (float) this.viewWidth;
            // Example: viewWidth 200, boundsWidth 1080, rawX 1000 and offsetX -50 give left 950
            // and right 1150; right exceeds the bound, so right becomes 1080 and left 880.
            fArr2[2] = fArr2[0] + f;
            float f2 = fArr2[2];
            float f3 = this.boundsWidth;
            if (f2 > f3) {
                fArr2[2] = f3;
                fArr2[0] = fArr2[2] - f;
            }
            float[] fArr3 = currentPosition;
            fArr3[1] = motionEvent.getRawY() + this.offsetY;
            if (fArr3[1] < 0.0f) {
                fArr3[1] = 0.0f;
            }
            float[] fArr4 = currentPosition;
            float f4 = (float) this.viewHeight;
            fArr4[3] = fArr4[1] + f4;
            float f5 = fArr4[3];
            float f6 = this.boundsHeight;
            if (f5 > f6) {
                fArr4[3] = f6;
                fArr4[1] = fArr4[3] - f4;
            }
            int action = motionEvent.getAction();
            // An up or a cancel ends the drag and clears the offsets.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (this.callback != null) {
                    this.callback.onDragEnd(this.draggedView);
                }

                offsetX = 0.0F;
                offsetY = 0.0F;
                this.dragging = false;
            } else if (action == MotionEvent.ACTION_MOVE) {
                // Only a move repositions the view; duration 0 makes the jump immediate instead of
                // animated.
                this.draggedView.animate().x(currentPosition[0]).y(currentPosition[1]).setDuration(0).start();
            }
        } else if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            // Events other than down while no drag is active are not consumed, and they skip the
            // preference write below.
            return false;
        } else {
            this.dragging = true;
            if (!this.measured) {
                this.viewWidth = this.draggedView.getWidth();
                this.draggedView.getX();
                this.offsetX = 0.0f;
                this.viewHeight = this.draggedView.getHeight();
                this.draggedView.getY();
                this.offsetY = 0.0f;
                this.boundsWidth = ((float) this.parentView.getWidth()) + 0.0f;
                this.boundsHeight = ((float) this.parentView.getHeight()) + 0.0f;
                this.measured = true;
            }
            this.offsetX = view.getX() - motionEvent.getRawX();
            this.offsetY = view.getY() - motionEvent.getRawY();
            if (this.callback != null) {
                this.callback.onDragStart(this.draggedView);
            }
        }
        // Reached for every consumed event, so the saved position follows the view throughout a
        // drag.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat("pref_moved_viewX", draggedView.getX());
        editor.putFloat("pref_moved_viewY", draggedView.getY());
        editor.apply();
        return true;
    }
}
