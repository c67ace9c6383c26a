/*
 * Handles the background choice list of the image-set activity by comparing the chosen item's
 * label. Gallery picks an image, Backgrounds opens a grid dialog of stock backgrounds, and Cancel
 * closes the list. Labels are matched by exact text, so any other label does nothing.
 */
package app.caption;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.captions.Caption_ImageSet_Activity;

public final class PickerOptionsListener implements DialogInterface.OnClickListener {
    public final Caption_ImageSet_Activity activity;
    public final CharSequence[] items;

    public PickerOptionsListener(Caption_ImageSet_Activity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int dialogChoice) {
        Objects.requireNonNull(activity);
        if (items[dialogChoice].equals("Gallery")) {
            // The flag is set whether or not permission is present; pickImage runs here only when
            // hasStoragePermission returns true.
            activity.pickAfterPermission = true;
            if (activity.hasStoragePermission())
                activity.pickImage();
        } else if (items[dialogChoice].equals("Backgrounds")) {
            // A new Dialog replaces the activity's dialog field on each choice, and imageChanged
            // is marked before any background is picked.
            activity.dialog = new Dialog(activity);
            activity.dialog.setContentView(R.layout.itemview_background);

            RecyclerView rcvBackgrounds = (RecyclerView) activity.dialog.findViewById(R.id.rcvBackgrounds);
            rcvBackgrounds.setLayoutManager(new GridLayoutManager(activity, 3));
            rcvBackgrounds.setAdapter(new BackgroundAdapter(activity));

            activity.dialog.show();
            activity.pickAfterPermission = false;
            activity.imageChanged = true;
        } else if (items[dialogChoice].equals("Cancel"))
            dialogInterface.dismiss();
    }
}
