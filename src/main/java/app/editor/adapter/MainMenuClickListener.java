/*
 * Routes each toolbar tap to ActivitySqMain, which it reaches by casting the adapter's context.
 * Some positions toggle a panel inside the activity, some start a child activity whose result
 * comes back to the activity under its own request code (999 effects, 555 text edit, 444 text, 393
 * crop, 777 paint), and some change the images in place. Every branch clears the active sticker
 * and calls hideAllViews. The panel tools use boolean fields on the activity as run-once flags, so
 * their data loads only on the first open. Position 8 builds the sticker dialog and stores it on
 * the activity.
 */
package app.editor.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.io.File;

import app.ui.listener.ApplyClickListener;
import app.ui.listener.BrushColorLoadTask;
import app.ui.listener.BrushThumbLoadTask;
import app.ui.listener.ShapeSelectClickListener;
import app.ui.listener.ShapeSelectSecondClickListener;
import app.ui.listener.ThemeSelectClickListener;
import app.ui.listener.ToggleItemClickListener;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityEditTextDialog;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityEffects;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityPaint;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivityText;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.SquareActivityCrop;

/**
 * Dispatches taps on the main edit toolbar by position 0 to 13. Any other position only updates
 * the selection. The adapter's context must be an ActivitySqMain.
 */
public final class MainMenuClickListener implements View.OnClickListener {
    public final EditToolAdapter adapter;
    public final int position;
    public final EditToolAdapter.EditToolHolder holder;

    public MainMenuClickListener(EditToolAdapter editToolAdapter, int position, EditToolAdapter.EditToolHolder editToolHolder) {
        this.adapter = editToolAdapter;
        this.position = position;
        this.holder = editToolHolder;
    }

    public final void onClick(View view) {
        int position = this.position;
        // The tapped cell is highlighted and the list refreshed only when the selection moves; the
        // tool action below runs on every tap, including a repeat tap on the same cell.
        if (adapter.selectedPosition != position) {
            holder.imageView.setBackground(androidx.core.content.ContextCompat.getDrawable(adapter.context, R.drawable.button_shape_selected));
            adapter.notifyDataSetChanged();
            adapter.selectedPosition = position;
        }
        final ActivitySqMain activityMain = (ActivitySqMain) adapter.context;
        // The activity records the tapped position on every tap, whichever branch then runs.
        activityMain.selectedIndex = position;
        if (position == 0) {
            // Any failure while opening the gallery is swallowed, so the tap just does nothing
            // more.
            try {
                activityMain.clearActiveSticker();
                activityMain.hideAllViews((View) null);
                activityMain.openGallery();
            } catch (Exception ignored) {
            }
        } else if (position == 1) {
            activityMain.clearActiveSticker();
            // hideAllViews is given the panel about to be toggled.
            activityMain.hideAllViews(activityMain.backListPanel);
            activityMain.editList.setVisibility(View.GONE);
            try {
                // hasForeground acts as the run-once flag for loadBackgrounds. It is set only
                // after loadBackgrounds returns without throwing, so a failed load is tried again
                // on the next tap.
                if (!activityMain.hasForeground) {
                    activityMain.loadBackgrounds();
                    activityMain.hasForeground = true;
                }
            } catch (Exception ignored) {
            }
            // A tap while the panel is visible closes it, and a tap while it is hidden opens it.
            if (activityMain.backListPanel.getVisibility() == View.VISIBLE) {
                activityMain.hideView(activityMain.backListPanel);
            } else {
                activityMain.showView(activityMain.backListPanel);
            }
        } else if (position == 2) {
            activityMain.clearActiveSticker();
            activityMain.hideAllViews((View) null);
            try {
                // The effects screen is opened only when forground.jpg exists in the app's files
                // directory. Without that file the tap only clears the sticker and hides panels.
                File file = new File(activityMain.getFilesDir(), "forground.jpg");
                if (file.exists()) {
                    Intent intent = new Intent(activityMain, ActivityEffects.class);
                    intent.putExtra("image_uri", file.getAbsolutePath());
                    activityMain.startActivityForResult(intent, 999);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (position == 3) {
            activityMain.clearActiveSticker();
            activityMain.hideAllViews(activityMain.colorListView);
            activityMain.editList.setVisibility(View.GONE);
            try {
                // textEdited gates the color list load, so BrushColorLoadTask runs only on the
                // first open. execute returns before the background work ends, so the flag is set
                // even if the load fails later.
                if (!activityMain.textEdited) {
                    new BrushColorLoadTask(activityMain).execute(new Void[0]);
                    activityMain.textEdited = true;
                }
            } catch (Exception ignored) {
            }
            // Same toggle as position 1: a visible color list is closed and a hidden one is shown.
            if (activityMain.colorListView.getVisibility() == View.VISIBLE) {
                activityMain.hideView(activityMain.colorListView);
            } else {
                activityMain.showView(activityMain.colorListView);
            }
        } else if (position == 4) {
            activityMain.clearActiveSticker();
            activityMain.hideAllViews((View) null);
            activityMain.editList.setVisibility(View.GONE);
            // The blur panel is shown, not toggled, so a second tap keeps it open.
            activityMain.showView(activityMain.blurPanel);
        } else if (position == 5) {
            activityMain.clearActiveSticker();
            activityMain.hideAllViews((View) null);
            try {
                Intent intent2 = new Intent(activityMain, ActivityEditTextDialog.class);
                // The current text of dragSnapView goes to the dialog so it opens with that text.
                // The edited text comes back under request code 555.
                intent2.putExtra("edit_text", activityMain.dragSnapView.getSnapText());
                activityMain.startActivityForResult(intent2, 555);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (position == 6) {
            activityMain.clearActiveSticker();
            activityMain.hideAllViews((View) null);
            activityMain.startActivityForResult(new Intent(activityMain, ActivityText.class), 444);
        } else if (position == 7) {
            activityMain.clearActiveSticker();
            activityMain.hideAllViews(activityMain.brushEffectsPanel);
            activityMain.editList.setVisibility(View.GONE);
            try {
                // brushSelected is the run-once flag for the brush thumbnails. Like textEdited, it
                // is set as soon as BrushThumbLoadTask starts, whether or not the load later
                // succeeds.
                if (!activityMain.brushSelected) {
                    new BrushThumbLoadTask(activityMain).execute(new Void[0]);
                    activityMain.brushSelected = true;
                }
            } catch (Exception ignored) {
            }
            if (activityMain.brushEffectsPanel.getVisibility() == View.VISIBLE) {
                activityMain.hideView(activityMain.brushEffectsPanel);
            } else {
                activityMain.showView(activityMain.brushEffectsPanel);
            }
        } else if (position == 8) {
            activityMain.clearActiveSticker();
            activityMain.hideAllViews((View) null);
            // A sticker dialog that is still open is dismissed and dropped first, so each tap
            // leaves exactly one dialog.
            Dialog dialog = activityMain.dialogWindow;
            if (dialog != null) {
                dialog.dismiss();
                activityMain.dialogWindow = null;
            }
            activityMain.dialogWindow = new Dialog(activityMain);
            Window window = activityMain.dialogWindow.getWindow();
            // The no-title feature must be requested before setContentView.
            activityMain.dialogWindow.requestWindowFeature(Window.FEATURE_NO_TITLE);
            activityMain.dialogWindow.setContentView(R.layout.dialog_stickers);
            // The dialog fills the screen.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Touching outside the dialog does not cancel it.
            activityMain.dialogWindow.setCanceledOnTouchOutside(false);
            GridView gridView = (GridView) window.findViewById(R.id.gvStickerlist);
            // A new StickerAdapter is built for each dialog and kept on the activity as
            // loaderView, starting with emojiOneList.
            activityMain.loaderView = new StickerAdapter(activityMain, activityMain.imageLoader);
            gridView.setAdapter(activityMain.loaderView);
            activityMain.loaderView.setItems(activityMain.emojiOneList);
            gridView.setOnItemClickListener(new ToggleItemClickListener(activityMain));
            RelativeLayout relativeLayout = (RelativeLayout) window.findViewById(R.id.ryemoj1);
            RelativeLayout relativeLayout2 = (RelativeLayout) window.findViewById(R.id.ryemoj2);
            RelativeLayout relativeLayout3 = (RelativeLayout) window.findViewById(R.id.ryemoj3);
            LinearLayout linearLayout = (LinearLayout) window.findViewById(R.id.rydone);
            relativeLayout.setBackgroundResource(R.drawable.ripple_bg);
            relativeLayout2.setBackgroundResource(R.drawable.ripple_bg);
            // The first tab starts selected and the other two plain. Each tab listener gets its
            // own layout first and the other two after.
            relativeLayout.setBackground(activityMain.getResources().getDrawable(R.drawable.button_shape_selected));
            relativeLayout2.setBackground(activityMain.getResources().getDrawable(R.drawable.bg_edit));
            relativeLayout3.setBackground(activityMain.getResources().getDrawable(R.drawable.bg_edit));
            relativeLayout.setOnClickListener(new ThemeSelectClickListener(activityMain, relativeLayout, relativeLayout2, relativeLayout3));
            relativeLayout2.setOnClickListener(new ShapeSelectSecondClickListener(activityMain, relativeLayout2, relativeLayout, relativeLayout3));
            relativeLayout3.setOnClickListener(new ShapeSelectClickListener(activityMain, relativeLayout3, relativeLayout2, relativeLayout));
            linearLayout.setOnClickListener(new ApplyClickListener(activityMain));
            activityMain.dialogWindow.show();
        } else if (position == 9) {
            activityMain.clearActiveSticker();
            activityMain.editList.setVisibility(View.GONE);
            try {
                // saving acts as the run-once flag for loadBorders. It is set only when
                // loadBorders returns without throwing, so a failed load is retried.
                if (!activityMain.saving) {
                    activityMain.loadBorders();
                    activityMain.saving = true;
                }
            } catch (Exception ignored) {
            }
            // Unlike the other panel tools, this panel is not toggled: after the other views are
            // hidden it is always shown, even if it was already visible.
            activityMain.hideAllViews(activityMain.textOutlinePanel);
            activityMain.showView(activityMain.textOutlinePanel);
        } else if (position == 10) {
            activityMain.clearActiveSticker();
            activityMain.hideAllViews((View) null);
            Intent intent3 = new Intent(activityMain, SquareActivityCrop.class);
            // The crop screen receives the current imagePath, and its result comes back under
            // request code 393.
            intent3.putExtra("image_uri", activityMain.imagePath);
            activityMain.startActivityForResult(intent3, 393);
        } else if (position == 11) {
            activityMain.clearActiveSticker();
            activityMain.hideAllViews((View) null);
            ImageView imageView = activityMain.backImage;
            // The back and front images are each flipped from their current bitmap with the same
            // argument. Each ImageView must hold a BitmapDrawable at this point, or the cast
            // throws ClassCastException.
            imageView.setImageBitmap(activityMain.flipBitmap(((BitmapDrawable) imageView.getDrawable()).getBitmap(), 2));
            ImageView imageView2 = activityMain.frontImage;
            imageView2.setImageBitmap(activityMain.flipBitmap(((BitmapDrawable) imageView2.getDrawable()).getBitmap(), 2));
        } else if (position == 12) {
            activityMain.clearActiveSticker();
            activityMain.hideAllViews((View) null);
            // Only the view's rotation property changes and the bitmap is untouched. Rotation
            // builds up across taps: starting at 0 it goes 90, 180, 270 and then 360, with no
            // reset to 0.
            activityMain.frontImage.setRotation(activityMain.frontImage.getRotation() + 90.0f);
        } else if (position == 13) {
            activityMain.clearActiveSticker();
            activityMain.hideAllViews((View) null);
            // Position 13 paints; the drawing returns under request code 777 and is added as a sticker.
            activityMain.startActivityForResult(new Intent(activityMain, ActivityPaint.class), 777);
        }
    }
}
