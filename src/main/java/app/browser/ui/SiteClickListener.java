/*
 * Click listener for one site grid row: it puts that site's url in the search bar and asks the
 * browser fragment to load it.
 */
package app.browser.ui;

import android.view.View;
import android.widget.EditText;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public final class SiteClickListener implements View.OnClickListener {

    public final SiteListAdapter.SiteViewHolder holder;

    public SiteClickListener(SiteListAdapter.SiteViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        SiteListAdapter.SiteViewHolder h = holder;
        ((EditText)h.adapter.activity.findViewById(R.id.et_search_bar)).setText(h.adapter.sites.get(h.getAdapterPosition()).url);
        h.adapter.activity.browserFragment.loadUrl(h.adapter.sites.get(h.getAdapterPosition()).url);
    }
}
