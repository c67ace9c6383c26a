/*
 * Keeps the tab selection following the list as the user scrolls, choosing a tab from visible item
 * positions, except while the controller is in the TAB_SELECTED state.
 */
package app.scroll;

import androidx.recyclerview.widget.RecyclerView;

/** A scroll listener for [RecyclerView]. */
public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {

  public final TabScrollSync controller;

  public RecyclerScrollListener(TabScrollSync controller) {
    this.controller = controller;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    // Skipping while TAB_SELECTED stops a scroll started by a tab click from re-selecting tabs as
    // it moves.
    if (controller.scrollState == ScrollState.TAB_SELECTED) {
      return;
    }
    // When controller.layoutManager shows the last item (item count 10, last visible 9), the last
    // visible position picks the tab so the final tab can be reached; otherwise the first visible
    // position does.
    if (controller.layoutManager.findLastVisibleItemPosition() == TabScrollSync.getTabTitles(controller).getItemCount() - 1) {
      controller.selectTabFor(TabScrollSync.getTabTitles(controller).findLastVisibleItemPosition());
    } else {
      controller.selectTabFor(TabScrollSync.getTabTitles(controller).findFirstVisibleItemPosition());
    }
  }
}
