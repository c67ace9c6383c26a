/*
 * Click handler for the login row of StoriesFragment. When the saved IsInstaLogin flag is false,
 * it opens the login activity for a result. Otherwise it asks for confirmation and hands the yes
 * button to LogoutConfirmListener. The root view is passed along so the logout path can show the
 * login button again.
 */
package app.home.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityLoginAuth;
import videodownloader.hdvideodownloader.freevideodownloader.login.SharePrefs;

public final class LoginClickListener implements View.OnClickListener {
    private final StoriesFragment fragment;
    private final View view;

    public LoginClickListener(StoriesFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onClick(View view2) {
        if (!SharePrefs.getInstance(fragment.getActivity()).getBoolean("IsInstaLogin")) {
            // Result code 100 is what StoriesFragment.onActivityResult checks before refreshing.
            fragment.startActivityForResult(new Intent(fragment.getActivity(), ActivityLoginAuth.class), 100, null);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setPositiveButton(fragment.getResources().getString(R.string.yes), new LogoutConfirmListener(fragment, view));
        builder.setNegativeButton(fragment.getResources().getString(R.string.cancel), DialogCancelListener.INSTANCE);
        AlertDialog dialog = builder.create();
        dialog.setTitle(fragment.getResources().getString(R.string.do_u_want_to_download_media_from_pvt));
        // The dialog is shown only while the activity is not finishing, because showing a window
        // on a finishing activity can throw. Any exception here is printed instead of ending the
        // click.
        try {
            if (!fragment.getActivity().isFinishing()) {
                dialog.show();
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }
}
