/*
 * Switches the text preview between filling its parent's width and wrapping its content, and
 * records the choice in the style's fullWidth flag.
 */
package p.a.a.l.editor;

import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

public final class ToggleLayoutListener implements CompoundButton.OnCheckedChangeListener {

  public final EditorActivity editor;

  public ToggleLayoutListener(EditorActivity editorActivity) {
    this.editor = editorActivity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    if (isChecked) {
      // Fresh LinearLayout params replace the old ones whole, so any margins or weight on the
      // preview are lost; the height stays wrap content in both branches.
      editor.previewText.setLayoutParams(
          new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      editor.style.fullWidth = true;
    } else {
      editor.previewText.setLayoutParams(
          new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
      editor.style.fullWidth = false;
    }
  }
}
