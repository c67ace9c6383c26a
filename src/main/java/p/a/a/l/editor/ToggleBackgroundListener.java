/*
 * Reacts to the background toggle: turning it off clears the preview's background and shrinks it
 * to its content, and turning it on records the choice and has the editor reapply the style.
 */
package p.a.a.l.editor;

import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

public final class ToggleBackgroundListener implements CompoundButton.OnCheckedChangeListener {

  public final EditorActivity editor;

  public ToggleBackgroundListener(EditorActivity editorActivity) {
    this.editor = editorActivity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    if (!isChecked) {
      editor.style.backgroundEnabled = false;
      // Resource id 0 removes the background, and the new params set the width back to wrap
      // content whatever style.fullWidth holds.
      editor.previewText.setBackgroundResource(0);
      editor.previewText.setLayoutParams(
          new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    } else {
      // Only a real press (or an already enabled background) keeps the toggle on
      if (editor.backgroundToggle.isPressed() || editor.style.backgroundEnabled) {
        editor.style.backgroundEnabled = true;
      } else {
        // Unchecking here calls this listener again at once with isChecked false, so the off
        // branch runs before refreshStyle.
        editor.backgroundToggle.setChecked(false);
        editor.style.backgroundEnabled = false;
      }
      editor.refreshStyle();
    }
  }
}
