package app.history;

import android.view.View;

import d.b.i.m0;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public final class HistoryMenuListener implements View.OnClickListener {
    public final HistoryFragment.HistoryAdapter.HistoryViewHolder holder;

    /**
     * Builds the popup from history_menu on each click. HistoryMenuCallback looks up the row from
     * the holder's adapter position when an item is picked.
     */
    public final void onClick(View view) {
        HistoryFragment.HistoryAdapter.HistoryViewHolder historyViewHolder = this.holder;
        m0 popupMenu = new m0(historyViewHolder.adapter.fragment.k(), view);
        new d.b.h.f_2(popupMenu.a).inflate(R.menu.history_menu, popupMenu.b);
        popupMenu.e = new HistoryMenuCallback(historyViewHolder);
        // Shows the popup; it cannot be shown without an anchor view.
        if (!popupMenu.d.f()) {
            throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
        }
    }

    public HistoryMenuListener(HistoryFragment.HistoryAdapter.HistoryViewHolder historyViewHolder) {
        this.holder = historyViewHolder;
    }
}
