package app.dp.listeners;

import android.view.View;

import androidx.appcompat.app.AlertController;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDpHistory;

public final class HistoryClearListener implements View.OnClickListener {

    public final ActivityDpHistory activity;

    public HistoryClearListener(final ActivityDpHistory activity) {
        this.activity=activity;
    }

    /**
     * Asks before clearing. OK goes to HistoryClearConfirmListener, and Cancel only cancels the
     * dialog.
     */
    @Override
    public void onClick(View view) {
        // confirmation dialog filled in through the builder's params
        d.b.c.e_2.a builder = new d.b.c.e_2.a(activity);
        builder.a.d = activity.getString(R.string.strAreSure);
        AlertController.b params = builder.a;
        params.f = activity.getString(R.string.strClear);
        params.m = false;
        params.g = activity.getString(R.string.strOK);
        params.h = new HistoryClearConfirmListener(activity);
        params.i = activity.getString(R.string.strCancel);
        params.j = DismissCancelListener.INSTANCE;
        builder.a().show();
    }


}
