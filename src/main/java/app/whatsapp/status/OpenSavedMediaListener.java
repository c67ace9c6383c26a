/*
 * Opens the viewer activity for the saved item under the clicked row. It reads the item from the
 * adapter's static list at the holder's current position, stores the item's MIME type on the
 * adapter, and puts the path, the type and the saved-mode flags into the intent extras.
 */
package app.whatsapp.status;

import android.content.Intent;

import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_ViewWhatsappImage;

/** Opens the saved media at the holder's position in the viewer. */
public final class OpenSavedMediaListener implements android.view.View.OnClickListener {
    public final SavedMediaAdapter.MediaViewHolder holder;

    public OpenSavedMediaListener(SavedMediaAdapter.MediaViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(android.view.View view) {
        // An empty list, or a row with no adapter position (-1), does nothing.
        if (SavedMediaAdapter.mediaList.size() != 0 && holder.getAdapterPosition() >= 0) {
            MediaItem currentMedia = SavedMediaAdapter.mediaList.get(holder.getAdapterPosition());
            holder.adapter.mimeType = SavedMediaAdapter.getMimeType(currentMedia.path);
            Intent intent = new Intent(holder.adapter.context, Activity_ViewWhatsappImage.class);
            intent.putExtra("video", currentMedia.path);
            // The type goes as a String built by concatenation.
            intent.putExtra("type", "" + currentMedia.type);
            intent.putExtra("atype", "1");
            intent.putExtra("SAVED", true);
            intent.putExtra("pos", holder.getAdapterPosition());
            // "del" under the "del" key, together with SAVED set to true, marks this as a
            // saved-media launch; the status list sends "abc" and false.
            intent.putExtra("del", "del");
            // REORDER_TO_FRONT brings an existing viewer instance forward instead of stacking a
            // new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            holder.adapter.context.startActivity(intent);
        }
    }
}
