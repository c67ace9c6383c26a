/*
 * Handles the share choice list of the image-set activity: Text sends the quote view's text
 * through the system share chooser, and any other item shares the quote as an image.
 */
package app.caption;

import android.content.DialogInterface;
import android.content.Intent;

import com.karumi.dexter.R;

import java.util.Objects;

import videodownloader.hdvideodownloader.freevideodownloader.captions.Caption_ImageSet_Activity;

public final class ShareOptionsListener implements DialogInterface.OnClickListener {
    public final Caption_ImageSet_Activity activity;
    public final CharSequence[] items;

    public ShareOptionsListener(Caption_ImageSet_Activity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int dialogChoice) {
        Objects.requireNonNull(activity);

        if (items[dialogChoice].equals("Text")) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            String shareBody = activity.quoteView.getText().toString();
            // The subject reads app_name from the com.karumi.dexter R class imported here, not
            // from the app's own R class.
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            activity.startActivity(Intent.createChooser(sendIntent, "Share via"));
        } else {
            activity.shareQuoteImage();
            dialogInterface.dismiss();
        }
    }
}
