package app.scroll;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Deferred smooth scroll of recyclerView to position, posted by TabScrollListener so it runs after
 * the jump queued just before it.
 */
public final class ScrollRunnable implements Runnable {
  public final RecyclerView recyclerView;
  public final int position;

  public ScrollRunnable(RecyclerView recyclerView, int position, int offset) {
    this.recyclerView = recyclerView;
    this.position = position;
  }

  @Override
  public final void run() {
    recyclerView.smoothScrollToPosition(position);
  }
}
