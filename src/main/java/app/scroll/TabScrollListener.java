package app.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

/** A scroll listener for [TabLayout]. */
public final class TabScrollListener extends TabSelectedListener {

  public final ScrollController controller;

  public TabScrollListener(ScrollController controller) {
    this.controller = controller;
  }

  /**
   * Runs when a tab is picked; the list is moved to the item position stored for that tab.
   */
  @Override
  public void c(TabLayout.Tab tab) {
    // A tab change caused by the list scrolling must not scroll the list back, or the two would
    // feed into each other.
    if (controller.scrollState == ScrollState.RECYCLERVIEW_SCROLLING) {
      return;
    }
    // Marks the scroll as tab-driven so the list's own scroll callbacks stay quiet.
    controller.scrollState = ScrollState.TAB_SELECTED;
    RecyclerView rv = controller.recyclerView;
    int position =
        controller.positions.get(controller.tabLayout.getSelectedTabPosition());
    ScrollMethod scrollMethod = controller.config.scrollMethod;
    if (scrollMethod instanceof ScrollMethod.JumpScroll) {
      rv.j0(position);
    } else if (scrollMethod instanceof ScrollMethod.SnapScroll) {
      rv.m0(position);
    } else {
      if (scrollMethod instanceof ScrollMethod.SmoothScroll) {
        int offset = ((ScrollMethod.SmoothScroll) scrollMethod).offset;
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager != null) {
          // Without a LinearLayoutManager there is no first visible position to measure from, so
          // fall back to the same call the snap branch uses.
          if (!(layoutManager instanceof LinearLayoutManager)) {
            rv.m0(position);
            return;
          }

          LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
          int firstVisibleItemPosition = linearLayoutManager.j1();
          int viewPosition = position;
          // Move to within offset items of the target first, so a long distance animates only the
          // last offset items. Example: first visible 50, target 10, offset 5 gives distance 40 >
          // 5, so the move is to 15. Within offset, no move happens.
          int distance = firstVisibleItemPosition - viewPosition;
          if (distance > offset) {
            viewPosition += offset;
          } else if (distance < -offset) {
            viewPosition -= offset;
          } else {
            viewPosition = firstVisibleItemPosition;
          }

          if (viewPosition != firstVisibleItemPosition) {
            linearLayoutManager.L0(viewPosition);
          }
          // Posted so the final scroll runs on a later turn of the message loop, after the move
          // above.
          rv.post(new ScrollRunnable(rv, position, offset));
        }
      }
    }
  }
}
