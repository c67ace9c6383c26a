/*
 * Copies the text of the first clipboard item into the activity's URL field.
 */
package app.twitter.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import videodownloader.hdvideodownloader.freevideodownloader.twitter_module.ui.TwitterMainActivity;

public final class PasteClickListener implements View.OnClickListener {
    public final TwitterMainActivity activity;

    public PasteClickListener(TwitterMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clip, getPrimaryClip returns null and the dereference throws; that exception, or
        // any other, is printed and the field is left unchanged.
        try {
            ClipData pasteData = clipboard.getPrimaryClip();
            activity.urlEditText.setText(pasteData.getItemAt(0).getText());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
