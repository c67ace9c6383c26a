/*
 * Shows found videos in a vertical RecyclerView and handles each row. The abstract base owns a
 * shared synchronized list of VideoInfo entries, which its inner adapter and view holder bind and
 * act on. A row can be renamed, played inline, or downloaded. Downloading runs after a storage
 * permission grant: it sanitizes the name and numbers it until it clashes with neither a file nor
 * a queued item. It then puts the item at the head of the download store, restarts the download
 * service with it, and drops the row. Play and download reach the fragment by casting this object
 * to VideoListView.
 */
package app.browser.videos;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.browser.download_feature.DownloadManagerService;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import app.browser.rename.RenameDialog;
import app.video.downloader.browser.download.DownloadDialog;
import app.video.core.ui.download.DownloadItem;
import app.video.downloader.browser.download.DownloadNotifier;
import app.download.store.DownloadStore;
import common.text.StringAppender;

public abstract class VideoListBase {

    /**
     * Context for inflating rows, formatting sizes, opening dialogs and loading the download
     * store.
     */
    public Activity activity;
    public RecyclerView recyclerView;
    /**
     * Shared by the adapter and by any code that adds found videos; the synchronized wrapper locks
     * each single call, but iterating it needs a synchronized block on the list.
     */
    public List<VideoInfo> videoList;

    public VideoListBase(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.recyclerView.setAdapter(new VideoListAdapter());
        this.recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Tells RecyclerView that item changes do not change its own size, so updates skip a
        // relayout of the parent.
        this.recyclerView.setHasFixedSize(true);
        videoList = Collections.synchronizedList(new ArrayList<VideoInfo>());
    }

    /**
     * One found video. size is a byte count in decimal text that is parsed when bound, website is
     * compared by exact host string, and chunked is copied unchanged into the download item and
     * the service intent.
     */
    public class VideoInfo {
        public String size;
        public String link;
        public String name;
        public String page;
        public String extension;
        public String website;
        public boolean chunked = false;
    }

    /**
     * Raw RecyclerView.Adapter, so onBindViewHolder casts back to VideoViewHolder; the count and
     * the rows come straight from videoList.
     */
    public class VideoListAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return videoList.size();
        }

        @Override
        public VideoViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            LayoutInflater inflater = LayoutInflater.from(activity);
            return new VideoViewHolder(
                    inflater.inflate(R.layout.videos_found_item, parent, false)
            );
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
            VideoViewHolder holder = (VideoViewHolder) h;
            VideoInfo videoInfo = videoList.get(position);
            holder.bind(videoInfo);
        }

        /**
         * Row holder that listens to its own play, download and rename buttons; each action reads
         * the row's adapter position when it runs, not the position it was bound at.
         */
        public class VideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public TextView sizeText;
            public TextView nameText;
            public ImageView playButton;
            public ImageView downloadButton;
            public ImageView renameButton;

            public VideoViewHolder(View item) {
                super(item);
                sizeText = item.findViewById(R.id.videoFoundSize);
                nameText = item.findViewById(R.id.videoFoundName);
                playButton = item.findViewById(R.id.videoFoundPlay);
                playButton.setOnClickListener(this);
                downloadButton = item.findViewById(R.id.videoFoundDownload);
                downloadButton.setOnClickListener(this);
                renameButton = item.findViewById(R.id.videoFoundRename);
                renameButton.setOnClickListener(this);
            }

            /**
             * Every branch sets its view, because a recycled holder would otherwise keep the
             * previous video's size text or play button state.
             */
            void bind(VideoInfo video) {
                if (video.size != null) {
                    // A size that is not a decimal long makes parseLong throw
                    // NumberFormatException during binding.
                    String videoSize = Formatter.formatShortFileSize(activity,
                            Long.parseLong(video.size));
                    sizeText.setText(videoSize);
                } else {
                    sizeText.setText(" ");
                }
                nameText.setText(video.name);
                // With a null website, the play button is hidden.
                if (video.website != null) {
                    playButton.setVisibility(
                            video.website.equals("facebook.com") ||
                            video.website.equals("twitter.com") ||
                            video.website.equals("instagram.com") ||
                            video.website.equals("m.vlive.tv") ?
                            View.VISIBLE : View.GONE
                    );
                } else {
                    playButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onClick(View view) {
                // Compares the clicked view with a fresh lookup of the rename view, which is the
                // same object as renameButton.
                if(view == itemView.findViewById(R.id.videoFoundRename)) {
                    // The dialog starts with the name the row shows now.
                    new RenameDialog(activity, nameText.getText().toString()) {
                        @Override
                        public void onNameEntered(String text) {
                            // The position is read when the name arrives, so it follows the row if
                            // the list shifted meanwhile; the row must still be in the adapter.
                            VideoInfo videoInfo = videoList.get(getAdapterPosition());
                            videoInfo.name = text;
                            // Only this row is rebound, which shows the new name.
                            notifyItemChanged(getAdapterPosition());
                        }

                        @Override
                        public void onDismiss(DialogInterface dialog) { }
                    };
                } else {
                    if(view == downloadButton) {
                        // The queueing below lives in onPermissionGranted of this dialog, which is
                        // started by the requestPermission call at its end.
                        new DownloadDialog(activity) {
                            @Override
                            public void onPermissionGranted() {
                                /*
                                    Queue the video and restart the download service
                                 */
                                VideoViewHolder holder = VideoViewHolder.this;
                                // The row position is read at grant time, not at click time.
                                VideoInfo videoInfo = videoList.get(holder.getAdapterPosition());
                                DownloadStore store = DownloadStore.load(activity);
                                String size = videoInfo.size;
                                String extension = videoInfo.extension;
                                String link = videoInfo.link;
                                String name = videoInfo.name;
                                String page = videoInfo.page;
                                boolean chunked = videoInfo.chunked;
                                String website = videoInfo.website;
                                // Keep only characters that are safe in a file name
                                String baseName = name.replaceAll("[^\\w ()'!\\[\\]\\-]", "").trim();
                                // suffix is shared by both numbering loops, so the queue check
                                // carries on from the last number the disk check reached.
                                int suffix = 0;
                                // My: Video/Clip? sanitizes to My VideoClip. A name made only of
                                // removed characters becomes empty and then video, and a name
                                // longer than 127 characters keeps its first 127.
                                if (baseName.length() > 127) {
                                    baseName = baseName.substring(0, 127);
                                } else if (baseName.equals("")) {
                                    baseName = "video";
                                }
                                // The folder is the one DownloadManagerService saves into.
                                File file = new File(StringAppender.appendPath(new StringBuilder(), "/Download/Instore/Browser"),
                                        baseName + "." + extension);
                                // fileName holds the name without extension; the extension is
                                // added only when building File paths.
                                StringBuilder fileName = new StringBuilder(baseName);
                                // Number the name until no file on disk uses it
                                while (file.exists()) {
                                    // With clip.mp4 and clip 1.mp4 on disk, the suffix goes 1 and
                                    // then 2, and the loop ends at clip 2.
                                    suffix++;
                                    fileName = new StringBuilder(baseName);
                                    fileName.append(" ");
                                    fileName.append(suffix);
                                    file = new File(StringAppender.appendPath(new StringBuilder(), "/Download/Instore/Browser"),
                                            fileName + "." + extension);
                                }
                                // Number the name until no queued download uses it
                                while (true) {
                                    // Queued names are stored without extension, so a queued clip
                                    // blocks clip for every extension; if clip 2 is queued too,
                                    // the next try is clip 3.
                                    String candidate = fileName.toString();
                                    boolean taken = false;
                                    for (DownloadItem item : store.downloads) {
                                        if (item.name.equals(candidate)) {
                                            taken = true;
                                            break;
                                        }
                                    }
                                    if (!taken) {
                                        DownloadItem newItem = new DownloadItem();
                                        newItem.link = link;
                                        newItem.name = fileName.toString();
                                        newItem.page = page;
                                        newItem.size = size;
                                        newItem.extension = extension;
                                        newItem.chunked = chunked;
                                        newItem.website = website;
                                        // Index 0 puts the new item at the head of the queue, and
                                        // save persists the store before the service is restarted.
                                        store.downloads.add(0, newItem);
                                        store.save(activity);
                                        // The service extras are filled from the store's first
                                        // item, read after the insert at index 0.
                                        DownloadItem downloadItem = store.getFirst();
                                        // This is the application's shared intent object, and each
                                        // putExtra below overwrites the value left there by the
                                        // previous download.
                                        Intent intent = MyApplication.instance.downloadServiceIntent;
                                        // Stop the running download service
                                        DownloadNotifier notifier = DownloadManagerService.notifier;
                                        // The notifier is null when no service has created one;
                                        // its pending update callback is removed before the
                                        // notification is cancelled, so that update does not run
                                        // after the cancel.
                                        if (notifier != null) {
                                            DownloadNotifier.UpdateTask updateTask = notifier.updateTask;
                                            if (updateTask != null) {
                                                notifier.handler.removeCallbacks(updateTask);
                                            }
                                            notifier.notificationManager.cancel(77777);
                                        }
                                        MyApplication application = MyApplication.instance;
                                        // stopService ends the service, while a live download
                                        // thread is signalled through the static stopRequested
                                        // flag rather than interrupted.
                                        application.stopService(application.downloadServiceIntent);
                                        if (DownloadManagerService.downloadThread != null
                                                && DownloadManagerService.downloadThread.isAlive()) {
                                            DownloadManagerService.stopRequested = true;
                                        }
                                        // In these extras, type carries the file extension and the
                                        // other keys mirror the DownloadItem fields.
                                        intent.putExtra("link", downloadItem.link);
                                        intent.putExtra("name", downloadItem.name);
                                        intent.putExtra("type", downloadItem.extension);
                                        intent.putExtra("size", downloadItem.size);
                                        intent.putExtra("page", downloadItem.page);
                                        intent.putExtra("chunked", downloadItem.chunked);
                                        intent.putExtra("website", downloadItem.website);
                                        // Started after the stop calls above, so the new service
                                        // run begins with the item at the head of the queue.
                                        MyApplication.instance.startService(intent);
                                        // remove(int) drops the row by index, with the position
                                        // read again after the queue work.
                                        videoList.remove(holder.getAdapterPosition());
                                        notifyDataSetChanged();
                                        // The cast requires this list to be a VideoListView;
                                        // refreshDownloads then lets the fragment update its
                                        // downloads.
                                        VideoFragment fragment = ((VideoListView)VideoListBase.this).fragment;
                                        int count = VideoFragment.count;
                                        fragment.refreshDownloads();
                                        Toast.makeText(activity, "Downloading video in the background. " +
                                                        "Check the Downloads panel", Toast.LENGTH_LONG).show();
                                        // Returning is the only way out of the while(true) loop,
                                        // reached once a free name is found.
                                        return;
                                    }
                                    // The name is taken in the queue, so the shared suffix is
                                    // raised and the name rebuilt from baseName.
                                    suffix++;
                                    fileName = new StringBuilder(baseName);
                                    fileName.append(" ");
                                    fileName.append(suffix);
                                }
                            }
                        }.requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, 4444);
                    } else {
                        // Play streams the link inline in the fragment's VideoView and hides the
                        // download button while the player layout is visible.
                        if(view == playButton) {
                            VideoInfo videoInfo = videoList.get(getAdapterPosition());
                            String link = videoInfo.link;
                            VideoFragment fragment = ((VideoListView)VideoListBase.this).fragment;
                            fragment.playerLayout.setVisibility(View.VISIBLE);
                            fragment.downloadButton.setVisibility(View.GONE);
                            Uri uri = Uri.parse(link);
                            fragment.videoView.setVideoURI(uri);
                            fragment.videoView.start();
                        }
                    }
                }
            }
        }
    }
}
