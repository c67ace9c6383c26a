/*
 * PuzzleView callback implementation that keeps a reference to the collage activity it serves.
 */
package app.collage;

import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageView;
import videodownloader.hdvideodownloader.freevideodownloader.collage.features.puzzle.PuzzleView;

public final class PuzzleCallback implements PuzzleView.Callback {
    public final ActivityCollageView activity;

    public PuzzleCallback(ActivityCollageView activity) {
        this.activity = activity;
    }
}
