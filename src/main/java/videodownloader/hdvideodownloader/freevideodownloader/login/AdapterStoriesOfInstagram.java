/*
 * A RecyclerView adapter for story items, each either a video (media type 2) or an image (any
 * other value). A row's saved state comes from whether story_<id>.mp4 or story_<id>.png exists
 * under file_path, and this decides whether the download icon or the saved controls show. Tapping
 * download fetches the first video version or first image candidate with PRDownloader behind a
 * modal progress dialog. Tapping the row opens a player or image viewer on the local file if one
 * exists, or otherwise on the remote URL when a network is up. Share and delete are delegated to
 * listener classes that receive this adapter.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import java.io.File;
import java.util.ArrayList;

import app.ui.listener2.DeleteStoryClickListener;
import app.ui.listener2.DownloadProgressListener;
import app.ui.listener2.NoOpPauseListener;
import app.ui.listener2.NoOpStoryListener;
import app.ui.listener2.ShareStoryClickListener;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.login.model.ModelCandidates;
import videodownloader.hdvideodownloader.freevideodownloader.login.model.ModelItem;
import videodownloader.hdvideodownloader.freevideodownloader.login.model.ModelVideoVersion;

public class AdapterStoriesOfInstagram extends RecyclerView.Adapter<AdapterStoriesOfInstagram.ViewHolder> {
    /**
     * May be null, in which case getItemCount reports 0.
     */
    public final ArrayList<ModelItem> modelItemArrayList;
    public final Context mContext;
    /**
     * A single shared dialog. Each download call replaces it, so only the dialog of the most
     * recently started download is tracked for dismissal.
     */
    public ProgressDialog dialog;
    /**
     * The folder that downloads are written to, and also where bindings look to decide whether a
     * story is already saved.
     */
    public final String file_path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/Instore/All Video Downloader/";

    public AdapterStoriesOfInstagram(Context context, ArrayList<ModelItem> modelItemArrayList) {
        this.mContext = context;
        this.modelItemArrayList = modelItemArrayList;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when an active network exists and is connected. It is checked before any
        // download or streaming.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public int getItemCount() {
        return modelItemArrayList == null ? 0:modelItemArrayList.size();
    }


    /**
     * Maps the URL's file extension to a MIME type; for example, ".../clip.mp4" gives "video/mp4".
     * It returns null when the extension is missing or unknown.
     */
    public String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = null;
        if (extension != null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mimeType;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // The item is fetched once, and the click lambdas below capture it for this binding.
        final ModelItem item = modelItemArrayList.get(position);

        // The thumbnail always comes from the first image candidate, even for videos; the play
        // badge marks media type 2. Failures such as an empty candidate list are caught, so the
        // rest of the binding still runs.
        try {
            if (item.getMedia_type() == 2) {
                holder.iv_play.setVisibility(View.VISIBLE);
            } else {
                holder.iv_play.setVisibility(View.GONE);
            }
            Glide.with(mContext).load(item.getImage_versions2().getCandidates().get(0).getUrl()).into(holder.thumbnail);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // Both visibilities are set in every branch because holders are recycled. Leaving one
            // unset would carry a previous row's state over.
            if (item.getMedia_type() == 2) {

                File f = new File(file_path, "story_" + item.getId() + ".mp4");
                if (f.exists()) {
                    holder.ll_download_show.setVisibility(View.VISIBLE);
                    holder.tv_download.setVisibility(View.GONE);
                } else {
                    holder.ll_download_show.setVisibility(View.GONE);
                    holder.tv_download.setVisibility(View.VISIBLE);
                }
            } else {
                File f = new File(file_path, "story_" + item.getId() + ".png");
                if (f.exists()) {
                    holder.ll_download_show.setVisibility(View.VISIBLE);
                    holder.tv_download.setVisibility(View.GONE);
                } else {
                    holder.ll_download_show.setVisibility(View.GONE);
                    holder.tv_download.setVisibility(View.VISIBLE);
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // The holder's views are passed along so the download callbacks can switch this row
        // between its saved and unsaved states.
        holder.tv_download.setOnClickListener(v -> {

            if (isNetworkAvailable()) {
                if (item.getMedia_type() == 2) {
                    DownloadDatas(item.getVideo_versions().get(0).getUrl(), file_path, "story_" + item.getId() + ".mp4",holder.ll_download_show,holder.tv_download);
                } else {
                    DownloadDatas(item.getImage_versions2().getCandidates().get(0).getUrl(), file_path, "story_" + item.getId() + ".png",holder.ll_download_show,holder.tv_download);
                }

            } else {
                Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
            }

        });

        // Both listeners receive the adapter and item, and delete also receives the holder to
        // update the row.
        holder.share.setOnClickListener(new ShareStoryClickListener(this, item));
        holder.delete.setOnClickListener(new DeleteStoryClickListener(this, item, holder));

        holder.itemView.setOnClickListener(v -> {
            if (item.getMedia_type() == 2) {
                Intent intent;
                File f = new File(file_path, "story_" + item.getId() + ".mp4");

                // A saved local copy takes priority over streaming.
                if (f.exists()) {
                    intent = new Intent(mContext, VideoPlayActivity.class);
                    intent.putExtra("path", file_path + "/story_" + item.getId() + ".mp4");
                } else {
                    if (isNetworkAvailable()) {
                        // The file name is stored in static InstaUtils fields before the player
                        // opens on the remote URL. The module name is set only on this video path.
                        InstaUtils.mName = "story_" + item.getId() + ".mp4";
                        InstaUtils.mModuleName = "Insta";
                        intent = new Intent(mContext, VideoPlayActivity.class);
                        intent.putExtra("path", item.getVideo_versions().get(0).getUrl());
                    } else {
                        Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }


                // REORDER_TO_FRONT brings an existing instance of the target activity forward
                // instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                mContext.startActivity(intent);

            } else {
                Intent intent;

                File f = new File(file_path, "story_" + item.getId() + ".png");

                if (f.exists()) {
                    intent = new Intent(mContext, ViewImageActivity.class);
                    intent.putExtra("path", file_path + "/story_" + item.getId() + ".png");
                } else {
                    if (isNetworkAvailable()) {
                        InstaUtils.mName = "story_" + item.getId() + ".png";
                        // Only the file name is recorded for images; the module name is left as it
                        // was.
                        intent = new Intent(mContext, ViewImageActivity.class);
                        intent.putExtra("path", item.getImage_versions2().getCandidates().get(0).getUrl());

                    } else {
                        Toast.makeText(mContext, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Only the image viewer receives the "check" extra.
                intent.putExtra("check", "insta");
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                mContext.startActivity(intent);
            }

        });


    }

    /**
     * filepath is the remote URL, filedir the target folder and fileName the file to write. That
     * same name is what onBindViewHolder later checks for existence.
     */
    public void DownloadDatas(String filepath, String filedir, String fileName, final LinearLayout linearLayout, final ImageView button) {
        dialog = new ProgressDialog(mContext);
        dialog.setMessage("Downloading...");
        // The dialog is not cancelable, so it stays up until the completion or error callback
        // dismisses it.
        dialog.setCancelable(false);
        dialog.show();
        DownloadRequestBuilder downTarget = PRDownloader.download(filepath, filedir, fileName);
        DownloadRequest request = downTarget.build();
        // Start and pause callbacks do nothing. Progress goes to a listener that holds this
        // adapter.
        request.setOnStartOrResumeListener(NoOpStoryListener.INSTANCE);
        request.setOnPauseListener(NoOpPauseListener.INSTANCE);
        request.setOnProgressListener(new DownloadProgressListener(this));
        request.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                // On success, the row switches to its saved controls. The dialog is dismissed only
                // if it is still showing.
                try {
                    linearLayout.setVisibility(View.VISIBLE);
                    button.setVisibility(View.GONE);
                    if (dialog != null && dialog.isShowing())
                    {
                        dialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Shown outside the try block, so the toast appears even if updating the views
                // fails.
                Toast.makeText(mContext, "Download Completed", Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onError(com.downloader.Error error) {
                try {
                    // On failure, the download icon is shown again so the user can retry.
                    linearLayout.setVisibility(View.GONE);
                    button.setVisibility(View.VISIBLE);
                    if (dialog != null && dialog.isShowing())
                    {
                        dialog.dismiss();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(mContext, "Download Failed", Toast.LENGTH_SHORT).show();
            }

        });

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot set to false, so RecyclerView attaches the row
        // itself while the layout params are still resolved.
        View view = LayoutInflater.from(mContext).inflate(R.layout.items_whatsapp_statuses_view, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up each row's views once per holder, so binding does not repeat the view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView tv_download, thumbnail, iv_play, share, delete;
        public final LinearLayout ll_download_show;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_download = itemView.findViewById(R.id.tv_download);
            thumbnail = itemView.findViewById(R.id.pcw);
            iv_play = itemView.findViewById(R.id.iv_play);
            ll_download_show = itemView.findViewById(R.id.ll_download_show);
            share = itemView.findViewById(R.id.share);
            delete = itemView.findViewById(R.id.delete);

        }
    }
}
