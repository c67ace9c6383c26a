/*
 * Shows status media items as rows with rounded thumbnails. Files not ending in .jpg get a play
 * marker, and the download button is hidden once a copy exists in the Download/Instore/All Video
 * Downloader folder of external storage. Item data lives in a static list shared by every instance
 * and replaced whenever an adapter is built; each bind attaches listeners carrying the row's
 * position. The adapter also holds save helpers for file paths (copyRecursive, copyFile) and for
 * content uris (saveToDownloads). Its updateSavedCount advances a counter in the PREFRENCE
 * preferences and hands the counter's text to each registered SaveCallback.
 */
package app.whatsapp.status;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import android.os.Environment;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_Whatsapp_Status;

public class WhatsappPicturesAdapter extends RecyclerView.Adapter {

    /**
     * The field is static, so every instance reads the list of the adapter built most recently.
     */
    public static ArrayList<MediaItem> items;
    public final RefreshCallback listener;

    /**
     * updateSavedCount adds the status activity here for its notify loop and removes it
     * afterwards.
     */
    public final List<SaveCallback> observers;

    public int itemCount;

    /**
     * Latest counter text from updateSavedCount; it stays empty until that method first runs.
     */
    public String countText = "";

    public final Context context;

    public final Activity_Whatsapp_Status statusActivity = new Activity_Whatsapp_Status();


    public WhatsappPicturesAdapter(Context context, ArrayList<MediaItem> data, RefreshCallback listener, MediaItemMarker photoModels2) {

        new ArrayList<>();
        new ArrayList<>();

        // Assigning the static field replaces the list seen by all instances, not just this one.
        items = data;

        this.context = context;

        observers = new ArrayList<>();

        this.listener = listener;

    }



    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public final ImageView downloadButton;
        public final ImageView thumbnail;
        public final ImageView playIcon;
        public final ImageView shareButton;
        public final CardView cardView;
        public final WhatsappPicturesAdapter adapter = WhatsappPicturesAdapter.this;

        public ItemViewHolder(View itemView, RefreshCallback listener) {
            super(itemView);

            playIcon = itemView.findViewById(R.id.iv_play);
            cardView = itemView.findViewById(R.id.card_view_order_cancel);

            cardView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

            thumbnail = itemView.findViewById(R.id.imageView);

            shareButton = itemView.findViewById(R.id.img_btn_share);
            // The share listener is set once per holder because it receives the holder itself. The
            // download and row listeners take a position, so they are reset on every bind instead.
            shareButton.setOnClickListener(new ShareStatusListener(this));


            downloadButton = itemView.findViewById(R.id.img_btn_download);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_whatsapp_pictures, parent, false);
        return new ItemViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The position indexes the static list, so that list must still hold the items this
        // adapter reported.
        final MediaItem photoModel = items.get(position);

        ItemViewHolder itemHolder = (ItemViewHolder) holder;

        // Tags are rewritten on every bind, so a recycled row carries its current position.
        itemHolder.itemView.setTag(position);
        itemHolder.downloadButton.setTag(position);
        itemHolder.shareButton.setTag(position);

        // Glide loads the path into the thumbnail, centre-cropped with corners rounded by 10
        // pixels.
        Glide.with(context).load(photoModel.path).apply(new RequestOptions().transform(new CenterCrop(), new RoundedCorners(10))).into(itemHolder.thumbnail);

        // The saved copy's name depends on the platform. Above Android 10 it is the text after the
        // last % in the path, the same name saveToDownloads writes, so a%b%c.mp4 gives c.mp4. On
        // 10 and below it is the plain file name.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (!new File(Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/", photoModel.path.split("%")[photoModel.path.split("%").length - 1]).exists()) {
                itemHolder.downloadButton.setVisibility(View.VISIBLE);
                itemHolder.downloadButton.setImageResource(R.drawable.download_wp_clickout);
            } else {
                itemHolder.downloadButton.setVisibility(View.GONE);
            }
        } else {

            if (!new File(Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/", (new File(photoModel.path)).getName()).exists()) {
            itemHolder.downloadButton.setVisibility(View.VISIBLE);
            itemHolder.downloadButton.setImageResource(R.drawable.download_wp_clickout);
        } else {
            itemHolder.downloadButton.setVisibility(View.GONE);
        }

        }

        // The test is case-sensitive, so anything not ending in lower-case .jpg, such as .png or
        // .JPG, shows the play icon.
        if (!photoModel.path.endsWith(".jpg")) {
            itemHolder.playIcon.setVisibility(View.VISIBLE);
        } else {
            itemHolder.playIcon.setVisibility(View.GONE);
        }

        // New listeners with this position are created on every bind, so a recycled row never acts
        // on an earlier index.
        itemHolder.downloadButton.setOnClickListener(new SaveStatusListener(this, position, itemHolder));

        itemHolder.itemView.setOnClickListener(new OpenViewerListener(this, position));

    }

    @Override
    public int getItemCount() {
        itemCount = items.size();
        return itemCount;
    }

    /**
     * Stores the counter as a string under ALL. apply updates memory at once and writes to disk in
     * the background.
     */
    public void saveCount(int fullCount) {

        SharedPreferences prefs = context.getSharedPreferences("PREFRENCE", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("ALL", String.valueOf(fullCount));
        editor.apply();

    }


    /**
     * Creates any missing parent folders and the target, copies the source into it through file
     * channels, then hides the row's download button when the target exists. An IOException
     * propagates to the caller.
     */
    public void copyFile(File source, File target, ItemViewHolder itemHolder) throws IOException {

        if (!target.getParentFile().exists()) {
            target.getParentFile().mkdirs();
        }

        if (!target.exists()) {
            target.createNewFile();
        }

        try (FileChannel in = new FileInputStream(source).getChannel();
             FileChannel out = new FileOutputStream(target).getChannel()) {
            // Both channels close when the try block ends, whether or not an exception was thrown.
            out.transferFrom(in, 0, in.size());


            if ((target).exists()) {
                itemHolder.downloadButton.setVisibility(View.GONE);
            } else {
                itemHolder.downloadButton.setVisibility(View.VISIBLE);
                itemHolder.downloadButton.setImageResource(R.drawable.download_wp_clickout);
            }
        }
    }

    /**
     * Copies a file, or a folder with all its contents, into a same-named entry under targetPathE;
     * for example, folder /a/S holding x.jpg copied to /d gives /d/S/x.jpg. Each nested call
     * catches and logs its own exception, so one failing entry does not stop its siblings.
     */
    public void copyRecursive(String sourcePath, String targetPathE, ItemViewHolder itemHolder) {

        try {
            File sourceFile = new File(sourcePath);
            File targetFile = new File(targetPathE, sourceFile.getName());
            if (sourceFile.isDirectory()) {
                for (String children : sourceFile.list()) {
                    copyRecursive(new File(sourceFile, children).getPath(), targetFile.getPath(), itemHolder);
                }
            } else {
                copyFile(sourceFile, targetFile, itemHolder);

            }
        }catch (Exception exception){
            exception.printStackTrace();}
    }

    public String getSavedCount(Context context) {

        SharedPreferences settings = context.getSharedPreferences("PREFRENCE", Context.MODE_PRIVATE);

        if (settings.getString("ALL", "").length() > 0) {
            return settings.getString("ALL", "");
        } else {
            return "";
        }

    }

    /**
     * Streams a content uri in 1 KB chunks into the download folder, creating the folder if
     * needed, then asks the media scanner to index the new file. It returns true once the input
     * ends and false on an IOException.
     */
    public boolean saveToDownloads(Context context, String url) {

        if (!new File(Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/").exists()) {
            new File(Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/").mkdirs();
        }

        // The name is the text after the last %, so a%b%c.jpg gives c.jpg.
        String filename = url.split("%")[url.split("%").length - 1];

        Uri saved_uri = Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/" + filename));

        try (InputStream inputStream = context.getContentResolver().openInputStream(Uri.parse(url));
             OutputStream outputStream = context.getContentResolver().openOutputStream(saved_uri, "w")) {
            byte[] bytes = new byte[1024];
            while (true) {
                int read = inputStream.read(bytes);
                if (read > 0) {
                    outputStream.write(bytes, 0, read);
                } else {

                    inputStream.close();
                    // The output is flushed before the scan broadcast, so the scanner reads the
                    // whole file.
                    outputStream.flush();
                    outputStream.close();

                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(saved_uri);
                    context.sendBroadcast(mediaScanIntent);

                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Advances the stored counter and passes its text to every observer. Starting with nothing
     * stored, successive calls report 1, 2 and so on up to 7, then 7 again while storing 0, then 1
     * again.
     */
    public void updateSavedCount() {


        int startingPos = 1;

        if (getSavedCount(context).length() > 0) {

            // The stored text comes from saveCount as a decimal number; text that does not parse
            // throws NumberFormatException.
            int savedPos = Integer.parseInt(getSavedCount(context));

            if (savedPos > 6) {
                // the stored counter restarts at 0, while this round still reports the old value
                startingPos = savedPos;
                saveCount(0);
            } else {
                saveCount(savedPos + 1);
                startingPos = savedPos + 1;
            }

        } else {
            startingPos = 1;
            saveCount(startingPos);
        }

        countText = String.valueOf(startingPos);


        // The contains check keeps the status activity from being listed twice.
        if (!observers.contains(statusActivity)) {
            observers.add(statusActivity);
        }

        for (SaveCallback callback : observers) {
            callback.saveFile(countText, context);
        }

        // The removal runs even when the activity was already listed before this call.
        observers.remove(statusActivity);

    }

}
