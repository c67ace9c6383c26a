/*
 * Handles window insets for the editor by passing them on to its window's decor view with the top
 * system inset dropped.
 */
package p.a.a.l.editor;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsListener implements OnApplyWindowInsetsListener {

  public final EditorActivity editor;

  public InsetsListener(EditorActivity editorActivity) {
    this.editor = editorActivity;
  }

  @Override
  public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
    // The view passed in is not used; the decor view handles the altered insets and its result is
    // returned, with left, right and bottom kept as given.
    return ViewCompat.onApplyWindowInsets(
        this.editor.activity.getWindow().getDecorView(),
        windowInsets.replaceSystemWindowInsets(
            windowInsets.getSystemWindowInsetLeft(), 0, windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom()));
  }
}
