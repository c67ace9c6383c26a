/*
 * Tap handler for the user list built in StoriesFragment. It turns the tapped tray entry's user pk
 * into a string and asks ClassAPIForCommon for that user's full feed. The fragment's
 * fullDetailObserver then shows that feed in the story grid.
 */
package app.home.listeners;

import android.view.View;
import android.widget.Toast;

import java.util.Objects;

import videodownloader.hdvideodownloader.freevideodownloader.login.InterfaceUserList;
import videodownloader.hdvideodownloader.freevideodownloader.login.SharePrefs;
import videodownloader.hdvideodownloader.freevideodownloader.login.model.ModelTray;

public final class UserListClickListener implements InterfaceUserList {
    private final StoriesFragment fragment;

    public UserListClickListener(StoriesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void userListClick(int i2, ModelTray modelTray) {
        StoriesFragment outer = this.fragment;
        String string = String.valueOf(modelTray.getUser().getPk());
        int i = StoriesFragment.DEFAULT_INT;
        Objects.requireNonNull(outer);
        try {
            // Uses the same cookie format as loadStories. A null apiClient skips the request
            // without any message, while a missing connection shows a toast. Exceptions are
            // printed.
            if (outer.isInternetConnected()) {
                if (outer.apiClient != null) {
                    outer.loadingBar.setVisibility(View.VISIBLE);
                    outer.apiClient.getFullDetailFeed(outer.fullDetailObserver, string, "ds_user_id=" + SharePrefs.getInstance(outer.getActivity()).getString("user_id") + "; " + ("sessionid=" + SharePrefs.getInstance(outer.getActivity()).getString("session_id")));
                }
                return;
            }
            Toast.makeText(outer.getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
