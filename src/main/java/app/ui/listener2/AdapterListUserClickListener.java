/*
 * Handles a row click for AdapterListUser. It passes the captured position, and the entry of the
 * adapter's modelTrayArrayList at that position, to the adapter's userList_interface callback.
 */
package app.ui.listener2;

import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.login.AdapterListUser;

public final class AdapterListUserClickListener implements View.OnClickListener {
    public final AdapterListUser adapter;
    public final int position;

    public AdapterListUserClickListener(AdapterListUser adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The entry is read when the click happens, not when the listener is built, so it reflects
        // whatever the list holds at that index then.
        adapter.userList_interface.userListClick(this.position,
                adapter.modelTrayArrayList.get(this.position));
    }
}
