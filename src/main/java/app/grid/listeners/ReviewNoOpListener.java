/*
 * Completion callback that ReviewFlowListener attaches to the in-app review flow launch; it does
 * not read the task it is given, so success and failure are handled alike.
 */
package app.grid.listeners;

import android.net.Uri;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import videodownloader.hdvideodownloader.freevideodownloader.grid.common.activity.Activity_Grid_Home;

public final class ReviewNoOpListener implements OnCompleteListener {

    public static final ReviewNoOpListener instance = new ReviewNoOpListener();

    @Override
    public final void onComplete(Task task) {
        Uri uri = Activity_Grid_Home.cameraUri;
    }
}
