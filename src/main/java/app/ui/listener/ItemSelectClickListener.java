package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity.ActivitySqMain;

public final class ItemSelectClickListener implements AdapterView.OnItemClickListener {
    public final ActivitySqMain activity;

    public ItemSelectClickListener(ActivitySqMain activitySqMain) {
        this.activity = activitySqMain;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (adapterView == activity.effectGrid) {
            View selectedView = activity.selectedEffectView;
            // Clears the highlight on the previous pick unless it is the tapped view.
            if (selectedView != view && selectedView != null) {
                selectedView.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.bg_edit));
            }
            // Highlights and records the pick only when the position changes.
            if (activity.selectedEffectPosition != i) {
                view.setBackground(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.button_shape_selected));
                activity.selectedEffectPosition = i;
                activity.selectedEffectView = view;
            }
            // The effect is applied again on every tap, even on the same item, and the edit is
            // marked as changed.
            activity.effectChanged = true;
            String item = activity.effectAdapter.items.get(i);
            e.k.b.c.a.f0(item, activity.effectView.getSource());
            e.k.b.c.a.g0(item, activity.effectView.getTarget());
            activity.effectView.applyEffect(item, new EffectAppliedCallback(activity));
        }
    }
}
