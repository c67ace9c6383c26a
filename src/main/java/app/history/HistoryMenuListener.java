/*
 * Shows a row's popup menu, anchored on the tapped menu button, with items from history_menu
 * handled by a HistoryMenuCallback for the same holder.
 */
package app.history;

import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public final class HistoryMenuListener implements View.OnClickListener {
    public final HistoryFragment.HistoryAdapter.HistoryViewHolder holder;

    public final void onClick(View view) {
        HistoryFragment.HistoryAdapter.HistoryViewHolder historyViewHolder = this.holder;
        PopupMenu popupMenu = new PopupMenu(historyViewHolder.adapter.fragment.getActivity(), view);
        popupMenu.getMenuInflater().inflate(R.menu.history_menu, popupMenu.getMenu());
        // Each click builds a new popup and callback, so no menu state is kept between clicks.
        popupMenu.setOnMenuItemClickListener(new HistoryMenuCallback(historyViewHolder));
        // Shows the popup; it cannot be shown without an anchor view.
        popupMenu.show();
    }

    public HistoryMenuListener(HistoryFragment.HistoryAdapter.HistoryViewHolder historyViewHolder) {
        this.holder = historyViewHolder;
    }
}
