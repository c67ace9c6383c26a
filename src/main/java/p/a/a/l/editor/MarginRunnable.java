/*
 * Defers a layout change to a Runnable so it can be posted and run later, and each run rewrites
 * the layout params of three editor views from one value fixed at construction.
 */
package p.a.a.l.editor;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class MarginRunnable implements Runnable {

  public final EditorActivity editor;
  public final int margin;

  public MarginRunnable(EditorActivity editorActivity, int margin) {
    this.editor = editorActivity;
    this.margin = margin;
  }

  @Override
  public final void run() {
    int margin = this.margin;
    // Used as the bottom margin of the bottom layout and as the height of the other two
    ConstraintLayout.LayoutParams layoutParams =
        (ConstraintLayout.LayoutParams) editor.bottomLayout.getLayoutParams();
    // Each view's params are cast to ConstraintLayout.LayoutParams, so each view must sit directly
    // inside a ConstraintLayout or the cast throws ClassCastException.
    layoutParams.bottomMargin = margin;
    // Setting the params back is what makes the view request a new layout; changing the field
    // alone would not.
    editor.bottomLayout.setLayoutParams(layoutParams);
    editor.bottomLayout.invalidate();
    layoutParams =
        (ConstraintLayout.LayoutParams) editor.topLayout.getLayoutParams();
    layoutParams.height = margin;
    editor.topLayout.setLayoutParams(layoutParams);
    editor.topLayout.invalidate();
    layoutParams =
        (ConstraintLayout.LayoutParams) editor.middleLayout.getLayoutParams();
    layoutParams.height = margin;
    editor.middleLayout.setLayoutParams(layoutParams);
    editor.middleLayout.invalidate();
  }
}
