package app.caption;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.captions.Caption_ImageSet_Activity;

/**
 * Handles the picker menu by item label: "Gallery", "Backgrounds" or "Cancel". Any other label
 * does nothing.
 */
public final class PickerOptionsListener implements DialogInterface.OnClickListener {
    public final Caption_ImageSet_Activity activity;
    public final CharSequence[] items;

    public PickerOptionsListener(Caption_ImageSet_Activity this_, CharSequence[] this_2) {
        activity = this_;
        items = this_2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int dialogChoice) {
        Caption_ImageSet_Activity this_ = activity;
        CharSequence[] this_2 = items;
        Objects.requireNonNull(this_);
        if (this_2[dialogChoice].equals("Gallery")) {
            // Set before the permission check, so it stays true even when the gallery does not
            // open.
            this_.pickAfterPermission = true;
            if (this_.hasStoragePermission())
                this_.pickImage();
        } else if (this_2[dialogChoice].equals("Backgrounds")) {
            // Each choice builds a new dialog and replaces the stored one.
            this_.dialog = new Dialog(this_);
            this_.dialog.setContentView(R.layout.itemview_background);

            RecyclerView rcvBackgrounds = (RecyclerView) this_.dialog.findViewById(R.id.rcvBackgrounds);
            // Three backgrounds per row.
            rcvBackgrounds.setLayoutManager(new GridLayoutManager(this_, 3));
            rcvBackgrounds.setAdapter(new BackgroundAdapter(this_));

            this_.dialog.show();
            this_.pickAfterPermission = false;
            this_.imageChanged = true;
        } else if (this_2[dialogChoice].equals("Cancel"))
            dialogInterface.dismiss();
    }
}
