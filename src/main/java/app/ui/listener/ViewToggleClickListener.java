/*
 * Uses ActivitySqMain.selectedIndex to decide whether a tap closes the open tool panel or starts
 * saving the canvas.
 */
package app.ui.listener;

import android.view.View;
import android.widget.FrameLayout;

import videodownloader.hdvideodownloader.freevideodownloader.grid.square.Brusheffect.BlurOverlayBrushView;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;

public final class ViewToggleClickListener implements View.OnClickListener {
    public final ActivitySqMain activity;

    public ViewToggleClickListener(ActivitySqMain activitySqMain) {
        this.activity = activitySqMain;
    }

    // Closes the panel that is open; with no known panel open, the edit is saved.
    @Override
    public final void onClick(View view) {
        int panel = activity.selectedIndex;
        // Panels 1, 3, 4, 7 and 9 each bring back the menu and hide their panel if it is visible.
        if (panel == 1) {
            activity.editList.setVisibility(View.VISIBLE);
            if (activity.backListPanel.getVisibility() == View.VISIBLE) {
                activity.hideView(activity.backListPanel);
            }
        } else if (panel == 3) {
            activity.editList.setVisibility(View.VISIBLE);
            if (activity.colorListView.getVisibility() == View.VISIBLE) {
                activity.hideView(activity.colorListView);
            }
        } else if (panel == 4) {
            activity.editList.setVisibility(View.VISIBLE);
            if (activity.blurPanel.getVisibility() == View.VISIBLE) {
                activity.hideView(activity.blurPanel);
            }
        } else if (panel == 7) {
            activity.editList.setVisibility(View.VISIBLE);
            // Panel 7 also sets the static BlurOverlayBrushView.panelClosed, a flag shared by
            // every brush view rather than held per activity.
            BlurOverlayBrushView.panelClosed = true;
            if (activity.brushEffectsPanel.getVisibility() == View.VISIBLE) {
                activity.hideView(activity.brushEffectsPanel);
            }
        } else {
            // Panel 9 shares this else branch with the save path; only values other than 9 go on
            // to save.
            if (panel != 9) {
                try {
                    // The canvas is disabled, the active sticker cleared and the panels hidden
                    // before SaveImageTask receives canvasLayout; this path returns early, so
                    // selectedIndex is not reset.
                    activity.canvasLayout.setEnabled(false);
                    activity.clearActiveSticker();
                    activity.hideAllViews(null);
                    activity.new SaveImageTask(true, false).execute(new FrameLayout[]{activity.canvasLayout});
                    return;
                } catch (Exception e) {
                    return;
                }
            }
            activity.editList.setVisibility(View.VISIBLE);
            if (activity.textOutlinePanel.getVisibility() == View.VISIBLE) {
                activity.hideView(activity.textOutlinePanel);
            }
        }
        // Reached only after a panel is closed; for example, a tap with selectedIndex 3 hides
        // colorListView and sets -1, and the next tap then falls through to the save path.
        activity.selectedIndex = -1;
    }
}
