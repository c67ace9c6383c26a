/*
 * Dialog button that closes the dialog and then opens url with a view intent.
 */
package photo.editor.core.tools.square.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** "Update": opens the new version's page. */
public final class UpdateClickListener implements DialogInterface.OnClickListener {
    public final String url;
    public final Activity activity;

    public UpdateClickListener(String url, Activity activity) {
        this.url = url;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog closes first, so it is gone even when the page cannot be opened.
        dialog.dismiss();
        try {
            // Errors from parsing or starting, such as no app that can open the address, are
            // caught and only printed.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
