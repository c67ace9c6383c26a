package p.a.a.l.editor;

import android.view.View;

import d.j.j.a0;
import d.j.j.k_2;
import d.j.j.p_2;

public final class InsetsListener implements k_2 {

  public final EditorActivity editor;

  public InsetsListener(EditorActivity editorActivity) {
    this.editor = editorActivity;
  }

  /**
   * The view argument is ignored. The result is applied to the activity's decor view, with 0
   * passed as the second argument of e.
   */
  @Override
  public final a0 a(View view, a0 windowInsets) {
    return p_2.k(
        this.editor.activity.getWindow().getDecorView(),
        windowInsets.e(
            windowInsets.b(), 0, windowInsets.c(), windowInsets.a()));
  }
}
