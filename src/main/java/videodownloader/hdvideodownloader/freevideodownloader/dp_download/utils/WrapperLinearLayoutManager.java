package videodownloader.hdvideodownloader.freevideodownloader.dp_download.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class WrapperLinearLayoutManager extends LinearLayoutManager {
    /**
     * The context argument is not passed to the superclass.
     */
    public WrapperLinearLayoutManager(Context context) {
        super(1,false);
    }

    /**
     * Layout inflation uses this form to pass XML attributes and style.
     */
    public WrapperLinearLayoutManager(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        super(context, set, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean X0() {
        return false;
    }

    /**
     * Only IndexOutOfBoundsException is swallowed; any other layout error still propagates.
     */
    @Override
    public void t0(RecyclerView.s recycler, RecyclerView.x state) {
        try {
            super.t0(recycler, state);
        } catch (IndexOutOfBoundsException ignored) {
            // Layout is skipped when the adapter data went out of sync.
        }
    }
}
