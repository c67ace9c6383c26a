/*
 * Provides one shared, stateless pause callback for the image-view downloads. Pausing triggers no
 * action.
 */
package app.ui.listener2;

import com.downloader.OnPauseListener;

public final class ViewImagePauseListener implements OnPauseListener {
    public static final ViewImagePauseListener INSTANCE = new ViewImagePauseListener();

    @Override
    public final void onPause() {
    }
}
