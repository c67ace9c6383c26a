/*
 * Handles the buttons of the collage editor's tool panels. Close buttons reset the tool state and
 * go back. Each save button slides its panel down, brings the main toolbar up, re-enables touch on
 * the puzzle view and sets the current tool to NONE; the background and layout saves first copy
 * the panel's result into activity fields. Other tab ids switch which list is shown or call the
 * activity's changeBorder, changeLayout, changeRatio or changeColor, and unmatched ids do nothing.
 */
package app.collage;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import app.collage.editor.puzzle.PuzzlePiece;
import app.collage.editor.puzzle.adapter.PuzzleBackgroundAdapter;
import p.a.a.l.tools.EditTool;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.collage.ActivityCollageView;

public final class ToolbarClickListener implements View.OnClickListener {
    public final ActivityCollageView activity;

    public ToolbarClickListener(ActivityCollageView activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Drawable drawable;
        // NONE is the tool that every save branch below leaves the activity in.
        EditTool editTool = EditTool.NONE;
        switch (view.getId()) {
            case R.id.imgCloseBackground:
            case R.id.imgCloseFilter:
            case R.id.imgCloseLayout:
            case R.id.imgCloseSticker:
            case R.id.imgCloseText:
                // All five close buttons share this path: state is reset first, then the
                // activity's back handling runs.
                this.activity.resetToolState();
                this.activity.onBackPressed();
                return;
            case R.id.imgSaveBackground:
                // Background save also calls updatePuzzle and forces a redraw before the chosen
                // background is stored.
                this.activity.slideDown(this.activity.backgroundPanel);
                this.activity.slideUp(this.activity.mainToolbar);
                this.activity.resetToolState();
                this.activity.updatePuzzle();
                this.activity.puzzleView.needRedraw = true;
                this.activity.puzzleView.invalidate();
                this.activity.puzzleView.setTouchEnable(true);
                // remember the chosen background: a plain color, a drawable or a blurred drawable
                if (this.activity.puzzleView.getBackgroundResourceMode() == 0) {
                    this.activity.currentBackground.isColor = true;
                    this.activity.currentBackground.isBlur = false;
                    this.activity.currentBackground.color = ((ColorDrawable) this.activity.puzzleView.getBackground()).getColor();
                    drawable = null;
                } else if (this.activity.puzzleView.getBackgroundResourceMode() == 1) {
                    this.activity.currentBackground.isColor = false;
                    this.activity.currentBackground.isBlur = false;
                    drawable = this.activity.puzzleView.getBackground();
                } else {
                    this.activity.currentBackground.isColor = false;
                    this.activity.currentBackground.isBlur = true;
                    drawable = this.activity.puzzleView.getBackground();
                }
                // Set after the branch in all three modes, so a color background clears any
                // drawable saved earlier.
                this.activity.currentBackground.drawable = drawable;
                this.activity.currentTool = editTool;
                return;
            case R.id.imgSaveFilter:
                // Filter save only closes panels and restores touch; it neither redraws nor reads
                // anything back from the puzzle view.
                this.activity.slideDown(this.activity.filterPanel);
                this.activity.slideUp(this.activity.mainToolbar);
                this.activity.currentTool = editTool;
                this.activity.resetToolState();
                this.activity.puzzleView.setTouchEnable(true);
                return;
            case R.id.imgSaveLayout:
                this.activity.slideUp(this.activity.mainToolbar);
                this.activity.slideDown(this.activity.layoutPanel);
                this.activity.resetToolState();
                this.activity.updatePuzzle();
                // After updatePuzzle, the layout, piece radian and piece padding, and further down
                // the aspect ratio, are copied from the puzzle view into the activity.
                this.activity.puzzleLayout = this.activity.puzzleView.getPuzzleLayout();
                this.activity.pieceRadian = this.activity.puzzleView.getPieceRadian();
                this.activity.piecePadding = this.activity.puzzleView.getPiecePadding();
                this.activity.puzzleView.needRedraw = true;
                this.activity.puzzleView.invalidate();
                this.activity.puzzleView.setTouchEnable(true);
                this.activity.aspectRatio = this.activity.puzzleView.getAspectRatio();
                this.activity.currentTool = editTool;
                return;
            case R.id.imgSaveSticker:
                // Same closing steps as SaveClickListener, but without capturing bitmaps.
                this.activity.puzzleView.setHandlingSticker(null);
                this.activity.slideDown(this.activity.stickerPanel);
                this.activity.slideUp(this.activity.mainToolbar);
                this.activity.resetToolState();
                this.activity.puzzleView.needRedraw = true;
                this.activity.puzzleView.invalidate();
                this.activity.puzzleView.setTouchEnable(true);
                this.activity.currentTool = editTool;
                this.activity.stickerOptions.setVisibility(View.GONE);
                return;
            case R.id.imgSaveText:
                // Deselects and redraws before hiding the text options, and redraws again after
                // the tool state reset.
                this.activity.puzzleView.setHandlingSticker(null);
                this.activity.puzzleView.needRedraw = true;
                this.activity.puzzleView.invalidate();
                this.activity.textOptions.setVisibility(View.GONE);
                this.activity.slideDown(this.activity.textPanel);
                this.activity.slideUp(this.activity.mainToolbar);
                this.activity.resetToolState();
                this.activity.puzzleView.needRedraw = true;
                this.activity.puzzleView.invalidate();
                this.activity.puzzleView.setTouchEnable(true);
                this.activity.currentTool = editTool;
                return;
            default:
                // Ids not handled by the outer switch are tab buttons, checked here; unknown ids
                // reach the inner default and return.
                switch (view.getId()) {
                    case R.id.tv_blur:
                        // A new adapter is built on each tap from the drawable of every puzzle
                        // piece, in getPuzzlePieces order, so the blur choices follow the current
                        // photos.
                        ArrayList<Drawable> arrayList = new ArrayList<>();
                        for (PuzzlePiece piece : this.activity.puzzleView.getPuzzlePieces()) {
                            arrayList.add(piece.drawable);
                        }
                        PuzzleBackgroundAdapter backgroundAdapter = new PuzzleBackgroundAdapter(this.activity.getApplicationContext(), this.activity, arrayList);
                        // -1 means that no entry is shown as selected.
                        backgroundAdapter.selectedIndex = -1;
                        this.activity.blurList.setAdapter(backgroundAdapter);
                        // Showing one list hides the other two and swaps the tab styling: the
                        // active tab gets border_bottom and white text, and the others get no
                        // background and unselected_color text.
                        this.activity.blurList.setVisibility(View.VISIBLE);
                        this.activity.tvBlur.setBackgroundResource(R.drawable.border_bottom);
                        TextView textView = this.activity.tvBlur;
                        textView.setTextColor(ContextCompat.getColor(this.activity, R.color.white));
                        this.activity.radianList.setVisibility(View.GONE);
                        this.activity.tvRadian.setBackgroundResource(0);
                        TextView textView2 = this.activity.tvRadian;
                        textView2.setTextColor(ContextCompat.getColor(this.activity, R.color.unselected_color));
                        this.activity.colorList.setVisibility(View.GONE);
                        this.activity.tvColor.setBackgroundResource(0);
                        TextView textView3 = this.activity.tvColor;
                        textView3.setTextColor(ContextCompat.getColor(this.activity, R.color.unselected_color));
                        return;
                    case R.id.tv_change_border:
                        // These four tabs hand their work to the activity methods of the same
                        // name.
                        this.activity.changeBorder();
                        return;
                    case R.id.tv_change_layout:
                        this.activity.changeLayout();
                        return;
                    case R.id.tv_change_ratio:
                        this.activity.changeRatio();
                        return;
                    case R.id.tv_color:
                        this.activity.changeColor();
                        return;
                    case R.id.tv_radian:
                        // Unlike the blur tab, the radian tab reuses the existing adapter: it
                        // scrolls back to the first entry and clears the selection, so
                        // radianList's adapter must be a PuzzleBackgroundAdapter.
                        this.activity.radianList.setVisibility(View.VISIBLE);
                        this.activity.tvRadian.setBackgroundResource(R.drawable.border_bottom);
                        TextView textView4 = this.activity.tvRadian;
                        textView4.setTextColor(ContextCompat.getColor(this.activity, R.color.white));
                        this.activity.radianList.scrollToPosition(0);
                        ((PuzzleBackgroundAdapter) this.activity.radianList.getAdapter()).selectedIndex = -1;
                        this.activity.radianList.getAdapter().notifyDataSetChanged();
                        this.activity.colorList.setVisibility(View.GONE);
                        this.activity.tvColor.setBackgroundResource(0);
                        TextView textView5 = this.activity.tvColor;
                        textView5.setTextColor(ContextCompat.getColor(this.activity, R.color.unselected_color));
                        this.activity.blurList.setVisibility(View.GONE);
                        this.activity.tvBlur.setBackgroundResource(0);
                        TextView textView6 = this.activity.tvBlur;
                        textView6.setTextColor(ContextCompat.getColor(this.activity, R.color.unselected_color));
                        return;
                    default:
                        return;
                }
        }
    }
}
