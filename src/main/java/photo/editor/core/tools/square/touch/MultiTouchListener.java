/*
 * Touch listener for a view that moves it by the change in the finger's screen position, and
 * scales and rotates it by the change in distance and angle between two fingers. The pinch starts
 * from values taken when the second finger goes down. rebase makes the first move after the pinch
 * ends only record the position, without moving the view.
 */
package photo.editor.core.tools.square.touch;

import android.view.MotionEvent;
import android.view.View;

import app.ui.listener.ActivityHolder;

/**
 * Moves the photo layer with one finger, and scales and turns it with two.
 */
public class MultiTouchListener implements View.OnTouchListener {
    public final ActivityHolder holder;
    /**
     * Last screen position of the finger, in raw coordinates, so it does not change as the view
     * itself moves or turns.
     */
    public float lastX;
    public float lastY;
    public float startDistance;
    public float startAngle;
    public float startScale;
    public float startRotation;
    /**
     * Set when two fingers become one; lastX and lastY still hold a position from before the
     * pinch.
     */
    private boolean rebase;

    public MultiTouchListener(ActivityHolder holder) {
        this.holder = holder;
    }

    public static float distance(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    public static float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                rebase = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    rebase = true;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Baseline of the pinch; a third finger restarts it from pointers 0 and 1.
                startDistance = distance(event);
                startAngle = angle(event);
                startScale = view.getScaleX();
                startRotation = view.getRotation();
                break;
            case MotionEvent.ACTION_MOVE:
                // The startDistance check keeps the division from being by zero when both fingers
                // went down on the same spot.
                if (event.getPointerCount() >= 2 && startDistance > 0) {
                    // Scale follows the distance ratio: fingers 200 px apart at the start and 300
                    // px now, from scale 1, give 1.5.
                    float scale = startScale * distance(event) / startDistance;
                    view.setScaleX(scale);
                    // Y takes the size of the new scale but keeps its own sign, so a mirrored view
                    // stays mirrored.
                    view.setScaleY(Math.signum(view.getScaleY()) * Math.abs(scale));
                    view.setRotation(startRotation + angle(event) - startAngle);
                } else {
                    if (!rebase) {
                        view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                        view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    }
                    rebase = false;
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
            default:
                break;
        }
        // Takes every event, so later events of the gesture keep coming to this listener.
        return true;
    }
}
