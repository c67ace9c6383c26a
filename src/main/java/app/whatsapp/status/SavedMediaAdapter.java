/*
 * Binds saved media into grid cells. Each MediaItem's thumbnail loads through Glide with a centre
 * crop and rounded corners, and a play icon shows when the file is judged to be a video. The list
 * sits in a static field, so the most recently built adapter's list is the one every instance
 * reads. Each view holder wires its share, delete and open listeners once, and the rows carry
 * their positions as tags. advanceCount keeps a counter in SharedPreferences and passes it to the
 * save callbacks. deleteFile removes the file, then its row.
 */
package app.whatsapp.status;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_Whatsapp_Status;

/**
 * Populate the downloads
 */
public class SavedMediaAdapter extends RecyclerView.Adapter {
    /**
     * Static: building any new adapter replaces the list that every existing adapter reads.
     */
    public static ArrayList<MediaItem> mediaList;
    public final Context context;
    /**
     * Filled only while advanceCount runs; its broadcast entry is removed again at the end.
     */
    public final List<SaveCallback> saveCallbacks;
    public String mimeType;
    /**
     * Records the size last returned by getItemCount.
     */
    public int count;
    public String countText = "";
    public final Activity_Whatsapp_Status mcontext = new Activity_Whatsapp_Status();

    public SavedMediaAdapter(Context context, ArrayList<MediaItem> mediaList,
                      MediaItemMarker options) {
        SavedMediaAdapter.mediaList = mediaList;
        this.context = context;
        this.saveCallbacks = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_whatsapp_saved_pictures, parent, false);
        return new MediaViewHolder(view);
    }

    /**
     * Looks up the MIME type from the path's extension, for example "a.mp4" gives "video/mp4". It
     * returns null when the extension is missing or unknown.
     */
    public static String getMimeType(String path) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MediaViewHolder mediaViewHolder = (MediaViewHolder) holder;
        final MediaItem media = mediaList.get(position);

        // These tags tell the listeners which item a row shows. After a removal, deleteFile's
        // range notification rebinds the following rows, so their tags match the shifted
        // positions.
        mediaViewHolder.downloadButton.setTag(position);
        mediaViewHolder.shareButton.setTag(position);
        mediaViewHolder.itemView.setTag(position);
        RequestOptions options = new RequestOptions();
        options.transform(new CenterCrop(), new RoundedCorners(10));
        Glide.with(this.context).load(media.path).apply(options).into(mediaViewHolder.thumbnail);

        // This field is overwritten on every bind, so it only describes the item bound most
        // recently.
        mimeType = getMimeType(media.path);

        boolean isvideo = true;
        if (!TextUtils.isEmpty(mimeType)) {
            // A known type counts as video when it contains "video": "video/mp4" does, "image/gif"
            // does not.
            isvideo = mimeType.contains("video");
        } else {
            // Without a known mime type, anything that is not a picture counts as a video
            isvideo = !media.path.endsWith(".jpg") && !media.path.endsWith(".png");
        }

        if (isvideo) {
            mediaViewHolder.playIcon.setVisibility(View.VISIBLE);
        } else {
            mediaViewHolder.playIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return count = mediaList.size();
    }

    /**
     * Keeps the counter as a string under "ALL" in the "PREFRENCE" preferences. With nothing
     * stored, it uses and saves 1. A stored value up to 6 is incremented, so 6 gives 7. A stored
     * value above 6 saves 0 but still uses the old value. Over successive calls the emitted
     * sequence is 1,2,3,4,5,6,7,7,1,2 and so on.
     */
    public void advanceCount() {

        //Read Show Count & set it.
        int showCount;
        if (readCount(context).length() > 0) {
            showCount = Integer.parseInt(readCount(context));


            if (showCount > 6) {
                saveCount(0);
            } else {
                showCount += 1;
                saveCount(showCount);
            }
        } else {
            showCount = 1;
            saveCount(showCount);
        }
        //Read Show Count Ends


        countText = String.valueOf(showCount);

        // The contains check stops the activity object from being called twice. It is removed
        // again right after the loop, so it stays in the list only for this broadcast.
        if (!saveCallbacks.contains(this.mcontext)) {
            this.saveCallbacks.add(this.mcontext);
        }

        for (SaveCallback saveCallback : this.saveCallbacks) {
            saveCallback.saveFile(countText, context);
        }
        saveCallbacks.remove(mcontext);
    }


    /**
     * Each holder looks up its views and attaches listeners once at creation. downloadButton is
     * wired to DeleteSavedMediaListener, and the whole cell to OpenSavedMediaListener.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public final ImageView thumbnail;
        public final ImageView playIcon;
        public final ImageView shareButton;
        public final ImageView downloadButton;
        /**
         * Gives the listeners, which receive the holder, a way to reach the adapter.
         */
        public final SavedMediaAdapter adapter = SavedMediaAdapter.this;

        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);

            this.thumbnail = itemView.findViewById(R.id.imageView);
            this.playIcon = itemView.findViewById(R.id.iv_play);
            this.shareButton = itemView.findViewById(R.id.img_btn_share);
            this.shareButton.setOnClickListener(new ShareSavedMediaListener(this));

            this.downloadButton = itemView.findViewById(R.id.img_btn_download);
            this.downloadButton.setOnClickListener(new DeleteSavedMediaListener(this));

            this.itemView.setOnClickListener(new OpenSavedMediaListener(this));

        }
    }

    public void saveCount(int count) {
        SharedPreferences.Editor editor = context.getSharedPreferences("PREFRENCE", Context.MODE_PRIVATE).edit();
        editor.putString("ALL", String.valueOf(count));
        editor.apply();
    }

    /**
     * Returns the stored string, or "" when nothing or an empty value is stored; advanceCount
     * treats "" as having no count yet.
     */
    public String readCount(Context ctx) {
        SharedPreferences pref = ctx.getSharedPreferences("PREFRENCE", Context.MODE_PRIVATE);
        if (pref.getString("ALL", "").length() > 0) {
            return pref.getString("ALL", "");
        } else {
            return "";
        }
    }

    /**
     * If the file doesn't exist, nothing happens and no toast is shown. position must be the
     * item's current index in mediaList, because that entry is the one removed before the adapter
     * is notified.
     */
    public void deleteFile(String filePath, int position) {
        File file = new File(filePath);
        if (file.exists()) {
            if (file.delete()) {
                mediaList.remove(position);
                notifyItemRemoved(position);
                // Rebinds the rows after the removed one so their position tags move down by one.
                notifyItemRangeChanged(position, mediaList.size());
                Toast.makeText(context, "Deleted Successfully", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "Delete Failed", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
