/*
 * Shows a RecyclerView of saved media paths as thumbnails, each with share and delete buttons.
 * onCreateViewHolder inflates item_downloaded into a myh holder. onBindViewHolder loads the path
 * with Glide and attaches item, share and delete listeners, each given this adapter and the bound
 * position. The adapter keeps the caller's list, not a copy, so any change to it must be followed
 * by a notify call before rows show it. callBroadCast and getShareType are path helpers that the
 * adapter does not call itself.
 */
package videodownloader.hdvideodownloader.freevideodownloader.postdownloader;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.collage.gallery.ScanCompletedListener;
import app.video.modules.downloaded.ItemClickListener;
import app.video.modules.downloaded.ItemDeleteClickListener;
import app.video.modules.downloaded.ItemShareClickListener;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class AdapterDownloadedShort extends RecyclerView.Adapter<AdapterDownloadedShort.myh> {
    public final Context mContext;
    public final ArrayList<String> strings;
    @Override
    public int getItemCount() {
        return strings.size();
    }
    public AdapterDownloadedShort(Context mContext, ArrayList<String> strings) {
        this.mContext = mContext;
        this.strings = strings;
    }

    @Override
    public void onBindViewHolder(myh holder, final int position) {
        // This is a substring test, so a path such as ".../clip.mp4" shows the play overlay. Both
        // branches set visibility because a recycled holder keeps the previous row's state.
        if(strings.get(position).contains(".mp4")){
            holder.playimg.setVisibility(View.VISIBLE);
        }else {
            holder.playimg.setVisibility(View.GONE);
        }

        Glide.with(mContext).load(strings.get(position)).into(holder.img);
        // The listeners hold the position from bind time. After the list changes, rows must be
        // rebound through a notify call for that index to match the right path.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
        holder.share.setOnClickListener(new ItemShareClickListener(this, position));
        holder.delete.setOnClickListener(new ItemDeleteClickListener(this, position));
    }

    @Override
    public myh onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_downloaded, parent, false);
        myh downloadedShortViewHolder = new myh(view);

        return downloadedShortViewHolder;
    }

    public static class myh extends RecyclerView.ViewHolder {
        public final ImageView img;
        public final ImageView playimg;
        public final ImageView share;
        public final ImageView delete;

        /**
         * Looks up the four image views once per inflated row, so binding does no view searches.
         */
        public myh(View view) {
            super(view);
            view.findViewById(R.id.cv_creation).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            img = view.findViewById(R.id.img);
            playimg = view.findViewById(R.id.playimg);
            share = view.findViewById(R.id.share);
            delete = view.findViewById(R.id.delete);
        }
    }

    /**
     * Asks the media scanner to scan this one path, with no MIME hint. The result goes to the
     * shared ScanCompletedListener instance, which lets the system media index pick up a file that
     * was added or removed.
     */
    public void callBroadCast(String path) {

        MediaScannerConnection.scanFile(mContext,
                new String[]{path},
                null,
                ScanCompletedListener.INSTANCE);

    }

    /**
     * Maps the path's extension to a MIME type, for example "dir/clip.mp4" gives "video/mp4". It
     * can return null when MimeTypeMap knows no type for the extension.
     */
    public static String getShareType(String s) {
        String file = MimeTypeMap.getFileExtensionFromUrl(s);
        if (file != null) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(file);
        }
        return null;
    }

}
