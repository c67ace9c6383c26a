/*
 * Gesture listener that turns a single tap into a click on the video fragment's download button
 * and reports the tap as consumed.
 */
package app.browser.videos;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class VideoGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final VideoFragment owner;

    public VideoGestureListener(VideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        owner.downloadButton.performClick();
        return true;
    }
}
