/*
 * PuzzleView listener implementation that keeps a reference to the collage activity it serves.
 */
package app.collage;

import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageView;
import videodownloader.hdvideodownloader.freevideodownloader.collage.features.puzzle.PuzzleView;

public final class PuzzleListener implements PuzzleView.Listener {
    public final ActivityCollageView activity;

    public PuzzleListener(ActivityCollageView activity) {
        this.activity = activity;
    }
}
