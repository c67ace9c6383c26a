/*
 * Deletes the saved item under the clicked row through the adapter's deleteFile, then calls
 * advanceCount on every click, whether or not anything was deleted.
 */
package app.whatsapp.status;

/** Deletes the saved media at the holder's position. */
public final class DeleteSavedMediaListener implements android.view.View.OnClickListener {
    public final SavedMediaAdapter.MediaViewHolder holder;

    public DeleteSavedMediaListener(SavedMediaAdapter.MediaViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(android.view.View view) {
        try {
            // An empty list or a position of -1 (the row has no adapter position) skips deletion,
            // and index errors are swallowed.
            if (SavedMediaAdapter.mediaList.size() != 0 && holder.getAdapterPosition() >= 0) {
                MediaItem mItems = SavedMediaAdapter.mediaList.get(holder.getAdapterPosition());
                holder.adapter.deleteFile(mItems.path, holder.getAdapterPosition());
            }
        } catch (ArrayIndexOutOfBoundsException ignored) {}
        holder.adapter.advanceCount();
    }
}
