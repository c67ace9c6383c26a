/*
 * Builds and shows a confirmation dialog before the history is cleared. OK hands the work to
 * HistoryClearConfirmListener, which clears the stored users and reloads the list. Cancel uses the
 * shared DismissCancelListener, which only closes the dialog.
 */
package app.dp.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDpHistory;

public final class HistoryClearListener implements View.OnClickListener {

    public final ActivityDpHistory activity;

    public HistoryClearListener(final ActivityDpHistory activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        // confirmation dialog filled in through the builder
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getString(R.string.strAreSure));
        AlertDialog.Builder params = builder;
        params.setMessage(activity.getString(R.string.strClear));
        // Back presses and taps outside cannot close the dialog, so one of its two buttons must be
        // chosen.
        params.setCancelable(false);
        // A new listener is created per click because it must hold the activity whose database it
        // clears and whose list it reloads.
        params.setPositiveButton(activity.getString(R.string.strOK), new HistoryClearConfirmListener(activity));
        params.setNegativeButton(activity.getString(R.string.strCancel), DismissCancelListener.INSTANCE);
        builder.create().show();
    }


}
