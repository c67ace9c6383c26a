/*
 * Asks the user to confirm before a downloaded story is deleted. A click opens a non-cancelable
 * yes/no dialog. Yes passes the same adapter, item and holder to DeleteStoryConfirmListener, and
 * No uses the shared DismissDialogListener.
 */
package app.ui.listener2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.login.AdapterStoriesOfInstagram;
import videodownloader.hdvideodownloader.freevideodownloader.login.model.ModelItem;

public final class DeleteStoryClickListener implements View.OnClickListener {
    public final AdapterStoriesOfInstagram adapter;
    public final ModelItem item;
    public final AdapterStoriesOfInstagram.ViewHolder holder;

    public DeleteStoryClickListener(AdapterStoriesOfInstagram adapter, ModelItem item, AdapterStoriesOfInstagram.ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        try {
            // The adapter's mContext must be an Activity-like context that can host a dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.mContext);
            builder.setMessage(R.string.collage_lib_delete_message);
            builder.setPositiveButton(R.string.yes, new DeleteStoryConfirmListener(adapter, item, holder));
            builder.setNegativeButton(R.string.no, DismissDialogListener.INSTANCE);
            // With the dialog not cancelable, the back key and taps outside it do not close it, so
            // only the Yes or No buttons end it.
            builder.setCancelable(false);
            builder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
