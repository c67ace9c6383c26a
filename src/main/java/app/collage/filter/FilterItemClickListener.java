/*
 * Row click handler: records the tapped row as selected, asks the adapter's listener to apply that
 * filter's key, then rebinds every row to move the outline. A tap on the third row sets
 * selectedPosition to 2 and sends items.get(2).key.
 */
package app.collage.filter;

import android.view.View;

public final class FilterItemClickListener implements View.OnClickListener {

    public final FilterAdapter.FilterHolder holder;

    public FilterItemClickListener(FilterAdapter.FilterHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        FilterAdapter adapter = this.holder.adapter;
        FilterAdapter holderAdapter = this.holder.adapter;
        holderAdapter.selectedPosition = this.holder.getLayoutPosition();
        adapter.listener.applyFilter(holderAdapter.items.get(holderAdapter.selectedPosition).key);
        this.holder.adapter.notifyDataSetChanged();
    }
}
