/*
 * Yes-button handler of the logout dialog. It clears the saved login flag and the stored cookie,
 * csrf, session id and user id values, then puts the StoriesFragment views back into the
 * logged-out layout. The flag is set to false just before it is read, so after a normal write the
 * else branch is the one that runs.
 */
package app.home.listeners;

import android.content.DialogInterface;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.login.SharePrefs;

public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    private final StoriesFragment fragment;
    private final View rootView;

    public LogoutConfirmListener(StoriesFragment fragment, View rootView) {
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i2) {
        // Emptying session_id and user_id also empties the cookie string that StoriesFragment and
        // UserListClickListener build for later requests.
        SharePrefs.getInstance(fragment.getActivity()).putBoolean("IsInstaLogin", Boolean.FALSE);
        SharePrefs.getInstance(fragment.getActivity()).putString("Cookies", "");
        SharePrefs.getInstance(fragment.getActivity()).putString("csrf", "");
        SharePrefs.getInstance(fragment.getActivity()).putString("session_id", "");
        SharePrefs.getInstance(fragment.getActivity()).putString("user_id", "");
        // Branches on the flag just written, the same check used at view creation and in onActivityResult.
        if (SharePrefs.getInstance(fragment.getActivity()).getBoolean("IsInstaLogin")) {
            fragment.switchLogin.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_off_btn_01_new));
        } else {
            // Hides the user and story lists, restores the label text and shows the login button
            // again, undoing what updateLoginUi did.
            fragment.switchLogin.setImageDrawable(fragment.getResources().getDrawable(R.drawable.ic_on_btn_01_new));
            fragment.userListView.setVisibility(View.GONE);
            fragment.storiesView.setVisibility(View.GONE);
            fragment.storiesLabel.setText(fragment.getActivity().getResources().getText(R.string.view_stories));
            rootView.findViewById(R.id.logininsta).setVisibility(View.VISIBLE);
        }
        dialogInterface.cancel();
    }
}
