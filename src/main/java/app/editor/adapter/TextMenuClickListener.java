/*
 * Routes taps on ActivityText's edit menu, which it reaches by casting the adapter's context.
 * Position 0 opens the text editor, positions 1 to 4 switch to the font, color, texture and style
 * panels, 5 builds a font-style chooser dialog, and 6 ends the screen. The tapped cell is
 * highlighted through EditMenuAdapter before the activity acts, and other positions only change
 * the selection.
 */
package app.editor.adapter;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.Objects;

import app.io.MediaSaver;
import app.ui.listener.TextStyleDialogListener;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityText;

public final class TextMenuClickListener implements View.OnClickListener {
    public final EditMenuAdapter adapter;
    public final int position;
    public final EditMenuAdapter.EditMenuHolder holder;

    public TextMenuClickListener(EditMenuAdapter editMenuAdapter, int position, EditMenuAdapter.EditMenuHolder editMenuHolder) {
        this.adapter = editMenuAdapter;
        this.position = position;
        this.holder = editMenuHolder;
    }

    public final void onClick(View view) {
        int position = this.position;
        // The highlight and refresh happen only when the selection moves; the action below runs on
        // every tap.
        if (adapter.selectedPosition != position) {
            holder.imageView.setBackground(androidx.core.content.ContextCompat.getDrawable(adapter.context, R.drawable.button_shape_selected));
            adapter.notifyDataSetChanged();
            adapter.selectedPosition = position;
        }
        final ActivityText activityText = (ActivityText) adapter.context;
        // Casting a null context gives null, so this throws NullPointerException here and not
        // deeper in a branch.
        Objects.requireNonNull(activityText);
        if (position == 0) {
            activityText.openTextEditor();
        } else if (position == 1) {
            activityText.hideAllViews(activityText.fontLayout);
            activityText.showView(activityText.fontLayout);
        } else if (position == 2) {
            activityText.hideAllViews(activityText.colorLayout);
            activityText.showView(activityText.colorLayout);
        } else if (position == 3) {
            try {
                // loading is the run-once flag for loadTextures. It is set only when loadTextures
                // returns without throwing, so a failed load is retried on the next tap.
                if (!activityText.loading) {
                    activityText.loadTextures();
                    activityText.loading = true;
                }
            } catch (Exception ignored) {
            }
            activityText.hideAllViews(activityText.textTextureLayout);
            activityText.showView(activityText.textTextureLayout);
        } else if (position == 4) {
            activityText.hideAllViews(activityText.textStyleLayout);
            activityText.showView(activityText.textStyleLayout);
        } else if (position == 5) {
            activityText.hideAllViews((View) null);
            try {
                // A dialog the activity is already showing is dismissed first, and the new one
                // replaces it in activityText.dialog.
                activityText.dismissDialog();
                AlertDialog.Builder builder = new AlertDialog.Builder(MediaSaver.createDialogTheme(activityText));
                builder.setTitle(R.string.titlefontstyle);
                builder.setCancelable(true);
                TextStyleDialogListener textStyleDialogListener = new TextStyleDialogListener(activityText);
                builder.setItems(activityText.getResources().getTextArray(R.array.FontStyle), textStyleDialogListener);
                activityText.dialog = builder.create();
                activityText.dialog.show();
                // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. They are read
                // after show because the buttons are created when the dialog is first shown; any
                // failure is swallowed.
                activityText.dialog.getButton(-1).setTextColor(activityText.getResources().getColor(R.color.colorPrimary));
                activityText.dialog.getButton(-2).setTextColor(activityText.getResources().getColor(R.color.txt_light_gray));
            } catch (Exception ignored) {
            }
        } else if (position == 6) {
            // RESULT_CANCELED goes back to whichever activity started this screen for a result.
            activityText.setResult(Activity.RESULT_CANCELED);
            activityText.finish();
        }
    }
}
