/*
 * Serves as the home screen that takes a pasted Instagram post address and saves that post's
 * photos and videos to a fixed folder on external storage. fetchPostJson requests the post's JSON
 * with the stored user and session cookies and hands responseObserver to apiClient. onNext parses
 * the reply into downloadQueue, skipping any file already in downloadFolder, and starts
 * SingleFileDownloadTask or MultiFileDownloadTask. Those tasks share the fragment fields
 * downloadQueue, photoUrl, videoUrl, downloadDirectory and downloadedFileName with the observer,
 * and their onPostExecute clears the queue and shows the last saved file in popupCard. onResume
 * fills a horizontal list from a separate photos folder and schedules a clipboard check, while
 * button clicks go to listener objects that receive this fragment.
 */
package app.home.listeners;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.apache.commons.lang3.StringUtils;

import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.login.ClassAPIForCommon;
import videodownloader.hdvideodownloader.freevideodownloader.login.InstaUtils;
import videodownloader.hdvideodownloader.freevideodownloader.login.SharePrefs;
import videodownloader.hdvideodownloader.freevideodownloader.login.model.ModelDownload;
import videodownloader.hdvideodownloader.freevideodownloader.login.model.ModelEdge;
import videodownloader.hdvideodownloader.freevideodownloader.login.model.ModelResponse;
import videodownloader.hdvideodownloader.freevideodownloader.postdownloader.AdapterDownloadedShort;
import videodownloader.hdvideodownloader.freevideodownloader.postdownloader.Model_Json;

public class InstagramDownloadFragment extends Fragment {

    public static final int DEFAULT_MODE = 0;

    public LottieAnimationView loadingAnimation;
    public RecyclerView recyclerView;
    public TextView noDataText;
    /**
     * Target folder for every download. Both tasks write to downloadFolderPath plus the queued
     * name, and onNext checks for existing files here to decide what to queue.
     */
    public final File downloadFolder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/Instore/All Video Downloader");
    /**
     * Same folder as downloadFolder, but with a trailing slash, because file paths are built by
     * plain string concatenation such as downloadFolderPath + name.
     */
    public final String downloadFolderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/Instore/All Video Downloader/";
    public String lastInput = "";
    public EditText urlInput;
    /**
     * Last trimmed input for which onError showed the login toast. It keeps repeated failures for
     * the same text from showing the toast again.
     */
    public String previousUrl = "";
    /**
     * Written by a download task after a successful copy and read in its onPostExecute to build
     * the path that is scanned and previewed.
     */
    public String downloadDirectory, downloadedFileName;
    public ClipboardManager clipboardManager;
    public CardView popupCard;
    public ImageView downloadImage, playIcon;
    /**
     * Hold the last video and photo URL found by onNext, with "" meaning none. The branch that
     * picks what to download tests videoUrl against "", so these are reset to "" after a download
     * starts or finishes.
     */
    public String videoUrl = "", photoUrl = "";
    /**
     * Filled on the main thread by onNext, read on a background thread by the tasks'
     * doInBackground, and cleared in their onPostExecute. Each entry carries the source URL as its
     * path and the file name derived from that URL.
     */
    public final ArrayList<ModelDownload> downloadQueue = new ArrayList<>();
    public ClassAPIForCommon apiClient;
    /**
     * Absolute paths listed by onResume and handed to the adapter. It is cleared first on each
     * resume so entries are not added twice.
     */
    public final ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Full path of the file shown in popupCard, set in onPostExecute as downloadDirectory +
     * downloadedFileName.
     */
    public String downloadedFilePath = "";
    /**
     * Set in onAttach and used for toasts, system services, Glide and the progress dialogs, so
     * none of those calls work before the fragment is attached.
     */
    public Context context;
    /**
     * showNoInternetDialog sets this to true once a dialog is shown and skips building another
     * while it stays true.
     */
    public boolean dialogShown = false;

    /**
     * One observer instance handles the reply to every fetchPostJson request and is disposed in
     * onDestroy. Its callbacks touch views directly, so they are expected on the main thread.
     */
    public final DisposableObserver<JsonObject> responseObserver = new DisposableObserver<JsonObject>() {
        @Override
        public void onError(Throwable e) {
            // The toast shows when previousUrl is empty or differs from the current trimmed input.
            // For example, a first failure for "a" toasts and stores "a", a second failure for "a"
            // is silent, and a failure for "b" toasts again.
            try {
                loadingAnimation.setVisibility(View.GONE);
                if (!previousUrl.equals("")) {
                    if (!previousUrl.equals(urlInput.getText().toString().trim())) {

                        previousUrl = urlInput.getText().toString().trim();
                        Toast.makeText(context, "Login with Instagram", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    previousUrl = urlInput.getText().toString().trim();
                    Toast.makeText(context, "Login with Instagram", Toast.LENGTH_SHORT).show();


                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            e.printStackTrace();
        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onNext(JsonObject responseBody) {
            // The body is turned back into text so it can be parsed twice: first as ModelResponse
            // and, if anything in that path throws, as Model_Json in the catch below.
            String str = responseBody.toString();
            try {
                java.lang.reflect.Type stateType = new TypeToken<ModelResponse>() {
                }.getType();
                final ModelResponse data = new Gson().fromJson(str, stateType);
                // A post with edge_sidecar_to_children holds several children, and each child is
                // handled on its own. Otherwise the media object itself is the single item. If
                // graphql or shortcode_media is missing, the exception here moves the flow to the
                // Model_Json parse.
                if (data.getGraphql().getShortcode_media().getEdge_sidecar_to_children() != null) {
                    List<ModelEdge> modelEdge;
                    modelEdge = data.getGraphql().getShortcode_media().getEdge_sidecar_to_children().getEdges();


                    // Each child whose file name is not yet in downloadFolder is queued. After the
                    // loop, videoUrl and photoUrl hold the last video child and the last photo
                    // child, which the checks below use.
                    for (int l = 0; l < modelEdge.size(); l++) {

                        if (modelEdge.get(l).getNode().isIs_video()) {
                            videoUrl = modelEdge.get(l).getNode().getVideo_url();

                            if (!new File(downloadFolder, getVideoFileName(videoUrl)).exists()) {
                                ModelDownload downloadTask = new ModelDownload();
                                downloadTask.setPath(videoUrl);
                                downloadTask.setName(getVideoFileName(videoUrl));
                                downloadTask.setType("video");
                                downloadQueue.add(downloadTask);
                            }
                        } else {

                            // Takes the src of the last entry in the child's display_resources
                            // list.
                            photoUrl = modelEdge.get(l).getNode().getDisplay_resources().get(modelEdge.get(l).getNode().getDisplay_resources().size() - 1).getSrc();

                            InstaUtils.mPath = getPhotoFileName(photoUrl);
                            if (!new File(downloadFolder, getPhotoFileName(photoUrl)).exists()) {
                                ModelDownload downloadTask = new ModelDownload();
                                downloadTask.setPath(photoUrl);
                                downloadTask.setType("photo");
                                downloadTask.setName(getPhotoFileName(photoUrl));
                                downloadQueue.add(downloadTask);
                            }
                        }
                    }
                    // With an empty folder no queued file can exist yet, so every child was queued
                    // and the whole queue is fetched at once. The task reads its work from
                    // downloadQueue, not from the arguments passed to execute.
                    if (downloadFolder.listFiles().length == 0) {
                        loadingAnimation.setVisibility(View.GONE);

                        if (isNetworkConnected()) {
                            new MultiFileDownloadTask().execute(videoUrl, downloadFolderPath, getVideoFileName(videoUrl));
                        } else {
                            Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        File photoFile = new File(downloadFolder, getPhotoFileName(photoUrl));
                        File videoFile = new File(downloadFolder, getVideoFileName(videoUrl));
                        // An empty videoUrl means the post yielded no video, so only the last
                        // photo's file decides whether to download or report it as already saved.
                        if (videoUrl.equals("")) {
                            if (!photoFile.exists()) {
                                loadingAnimation.setVisibility(View.GONE);

                                if (isNetworkConnected()) {
                                    new MultiFileDownloadTask().execute(photoUrl, downloadFolderPath, getPhotoFileName(photoUrl));
                                    // Cleared right after the task starts. The task has its own
                                    // copy of the work in downloadQueue.
                                    photoUrl = "";
                                } else {
                                    Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();

                                }

                            } else {
                                loadingAnimation.setVisibility(View.GONE);

                                // The "Already Downloaded" toast is shown only while
                                // InstaUtils.mDownloadData is false, and the flag is then set.
                                // Both tasks also set it to true in onPostExecute.
                                if (InstaUtils.mDownloadData) {
                                    return;
                                }
                                InstaUtils.mDownloadData = true;
                                photoUrl = "";
                                Toast.makeText(context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (!videoFile.exists()) {
                                loadingAnimation.setVisibility(View.GONE);

                                if (isNetworkConnected()) {
                                    new MultiFileDownloadTask().execute(videoUrl, downloadFolderPath, getVideoFileName(videoUrl));
                                    videoUrl = "";
                                } else {
                                    Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();

                                }
                            } else {
                                loadingAnimation.setVisibility(View.GONE);

                                if (InstaUtils.mDownloadData) {
                                    return;
                                }
                                InstaUtils.mDownloadData = true;
                                videoUrl = "";
                                Toast.makeText(context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } else {
                    // Single-item post: is_video chooses between the video URL and the last
                    // display resource of the photo.
                    if (data.getGraphql().getShortcode_media().isIs_video()) {
                        videoUrl = data.getGraphql().getShortcode_media().getVideo_url();
                        if (!new File(downloadFolder, getVideoFileName(videoUrl)).exists()) {
                            ModelDownload downloadTask = new ModelDownload();
                            downloadTask.setPath(videoUrl);
                            downloadTask.setType("video");
                            downloadTask.setName(getVideoFileName(videoUrl));
                            downloadQueue.add(downloadTask);
                        }
                    } else {
                        photoUrl = data.getGraphql().getShortcode_media().getDisplay_resources().get(data.getGraphql().getShortcode_media().getDisplay_resources().size() - 1).getSrc();
                        InstaUtils.mPath = getPhotoFileName(photoUrl);
                        if (!new File(downloadFolder, getPhotoFileName(photoUrl)).exists()) {
                            ModelDownload downloadTask = new ModelDownload();
                            downloadTask.setPath(photoUrl);
                            downloadTask.setType("photo");
                            downloadTask.setName(getPhotoFileName(photoUrl));
                            downloadQueue.add(downloadTask);
                        }
                    }
                    // For a single item only one entry can be queued, and SingleFileDownloadTask
                    // fetches downloadQueue entry 0. In an empty folder that entry is always
                    // present, because the file could not already exist.
                    if (downloadFolder.listFiles().length == 0) {
                        loadingAnimation.setVisibility(View.GONE);

                        if (isNetworkConnected()) {
                            new SingleFileDownloadTask().execute(videoUrl, downloadFolderPath, getVideoFileName(videoUrl));
                        } else {
                            Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        File photoFile = new File(downloadFolder, getPhotoFileName(photoUrl));
                        File videoFile = new File(downloadFolder, getVideoFileName(videoUrl));
                        // Same choice as the sidecar branch: with no video URL, only the photo's
                        // file is checked.
                        if (videoUrl.equals("")) {
                            if (!photoFile.exists()) {
                                loadingAnimation.setVisibility(View.GONE);

                                if (isNetworkConnected()) {
                                    new SingleFileDownloadTask().execute(photoUrl, downloadFolderPath, getPhotoFileName(photoUrl));
                                    photoUrl = "";
                                } else {
                                    Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();

                                }

                            } else {
                                loadingAnimation.setVisibility(View.GONE);

                                if (InstaUtils.mDownloadData) {
                                    return;
                                }
                                InstaUtils.mDownloadData = true;
                                photoUrl = "";
                                Toast.makeText(context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // The video is fetched only if its file is missing; otherwise the
                            // already-saved path below runs.
                            if (!videoFile.exists()) {
                                loadingAnimation.setVisibility(View.GONE);

                                if (isNetworkConnected()) {
                                    new SingleFileDownloadTask().execute(videoUrl, downloadFolderPath, getVideoFileName(videoUrl));
                                    videoUrl = "";
                                } else {
                                    Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();

                                }
                            } else {
                                loadingAnimation.setVisibility(View.GONE);

                                if (InstaUtils.mDownloadData) {
                                    return;
                                }
                                InstaUtils.mDownloadData = true;
                                videoUrl = "";
                                Toast.makeText(context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Fallback for replies in the items shape. It is reached for any exception above,
                // including a failed ModelResponse parse or a missing graphql node.
                try {


                    java.lang.reflect.Type stateType = new TypeToken<Model_Json>() {
                    }.getType();
                    final Model_Json data = new Gson().fromJson(str, stateType);

                    // Each item is either a carousel, whose carousel_media entries are handled one
                    // by one, or a single photo or video. Entries whose file already exists are
                    // not queued.
                    for (int i = 0; i < data.getItems().size(); i++) {
                        if (data.getItems().get(i).getCarousel_media() != null) {

                            for (int j = 0; j < data.getItems().get(i).getCarousel_media().size(); j++) {

                                if (data.getItems().get(i).getCarousel_media().get(j).getVideo_versions() != null) {

                                    // Uses the first entry of video_versions for each carousel
                                    // video.
                                    videoUrl = data.getItems().get(i).getCarousel_media().get(j).getVideo_versions().get(0).getUrl();
                                    if (!new File(downloadFolder, getVideoFileName(videoUrl)).exists()) {
                                        ModelDownload downloadTask = new ModelDownload();
                                        downloadTask.setPath(videoUrl);
                                        downloadTask.setType("video");
                                        downloadTask.setName(getVideoFileName(videoUrl));
                                        downloadQueue.add(downloadTask);
                                    }
                                } else {
                                    // Photos use the first image_versions2 candidate, not the last
                                    // resource as in the graphql branch.
                                    photoUrl = data.getItems().get(i).getCarousel_media().get(j).getImage_versions2().getCandidates().get(0).getUrl();

                                    if (!new File(downloadFolder, getPhotoFileName(photoUrl)).exists()) {
                                        ModelDownload downloadTask = new ModelDownload();
                                        downloadTask.setPath(photoUrl);
                                        downloadTask.setType("photo");
                                        downloadTask.setName(getPhotoFileName(photoUrl));
                                        downloadQueue.add(downloadTask);
                                    }
                                }
                            }
                        } else {
                            if (data.getItems().get(i).getVideo_versions() != null) {

                                videoUrl = data.getItems().get(i).getVideo_versions().get(0).getUrl();
                                if (!new File(downloadFolder, getVideoFileName(videoUrl)).exists()) {
                                    ModelDownload downloadTask = new ModelDownload();
                                    downloadTask.setPath(videoUrl);
                                    downloadTask.setType("video");
                                    downloadTask.setName(getVideoFileName(videoUrl));
                                    downloadQueue.add(downloadTask);
                                }
                            } else {
                                // Single photo item: the first candidate URL is used, as in the
                                // carousel case.
                                photoUrl = data.getItems().get(i).getImage_versions2().getCandidates().get(0).getUrl();

                                if (!new File(downloadFolder, getPhotoFileName(photoUrl)).exists()) {
                                    ModelDownload downloadTask = new ModelDownload();
                                    downloadTask.setPath(photoUrl);
                                    downloadTask.setType("photo");
                                    downloadTask.setName(getPhotoFileName(photoUrl));
                                    downloadQueue.add(downloadTask);
                                }
                            }
                        }
                    }

                    // These are built from the last photo and video URLs seen in the loop. A ""
                    // URL gives a "" file name, so the File then names the folder itself.
                    File photoFile = new File(downloadFolder, getPhotoFileName(photoUrl));

                    File videoFile = new File(downloadFolder, getVideoFileName(videoUrl));
                    // Here a found video takes priority, and only the last video's file decides
                    // whether anything is fetched.
                    if (!videoUrl.equals("")) {
                        if (!videoFile.exists()) {
                            loadingAnimation.setVisibility(View.GONE);

                            if (isNetworkConnected()) {
                                new MultiFileDownloadTask().execute(videoUrl, downloadFolderPath, getVideoFileName(videoUrl));
                                videoUrl = "";
                            } else {
                                Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            loadingAnimation.setVisibility(View.GONE);

                            // Same one-time "Already Downloaded" rule as the graphql branch,
                            // written as a positive check instead of an early return.
                            if (!InstaUtils.mDownloadData) {
                                InstaUtils.mDownloadData = true;
                                videoUrl = "";
                                Toast.makeText(context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        if (!photoFile.exists()) {
                            loadingAnimation.setVisibility(View.GONE);

                            if (isNetworkConnected()) {
                                // More than one queued entry uses MultiFileDownloadTask, which
                                // fetches them all. For example, a carousel of three new photos
                                // queues three entries and goes to the multi task, while a single
                                // new photo queues one and goes to the single task.
                                if (downloadQueue.size() > 1) {
                                    new MultiFileDownloadTask().execute(photoUrl, downloadFolderPath, getVideoFileName(videoUrl));
                                } else {
                                    new SingleFileDownloadTask().execute(photoUrl, downloadFolderPath, getPhotoFileName(photoUrl));
                                }
                                // Reset so the next request starts with no leftover photo URL.
                                photoUrl = "";
                            } else {
                                Toast.makeText(context, "Check Internet Connection", Toast.LENGTH_SHORT).show();

                            }

                        } else {
                            loadingAnimation.setVisibility(View.GONE);

                            if (!InstaUtils.mDownloadData) {
                                InstaUtils.mDownloadData = true;
                                photoUrl = "";
                                Toast.makeText(context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }


                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // Runs after either parse path, so the loading animation is hidden even when both
                // parses fail.
                loadingAnimation.setVisibility(View.GONE);

                e.printStackTrace();
            }
        }
    };

    /**
     * Inner AsyncTask that holds a reference to the fragment, which the lint suppression
     * acknowledges. It copies only downloadQueue entry 0 to disk. doInBackground returns null on
     * success or cancel, and an error text on failure.
     */
    @SuppressLint("StaticFieldLeak")
    public class SingleFileDownloadTask extends AsyncTask<String, Integer, String> {
        public ProgressDialog progressDialog;

        @Override
        protected String doInBackground(String... params) {
            try {
                int count;
                HttpURLConnection connection = null;
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    // The URL and the file name both come from downloadQueue entry 0, and the
                    // execute arguments are not read.
                    URL urlConnect = new URL(downloadQueue.get(0).getPath());
                    // Wraps the connection with Firebase Performance Monitoring before it is cast
                    // and used like a plain HttpURLConnection.
                    connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlConnect.openConnection());
                    connection.connect();
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                        return "Server returned HTTP " + connection.getResponseCode();
                    // this will be useful to display download percentage might be -1: server did not report the length
                    int fileLength = connection.getContentLength();
                    // download the file
                    inputStream = connection.getInputStream();
                    // Opening with append set to false overwrites any existing file with the same
                    // name.
                    outputStream = new FileOutputStream(downloadFolderPath + downloadQueue.get(0).getName(), false);
                    byte data[] = new byte[4096];
                    long total = 0;
                    while ((count = inputStream.read(data)) != -1) {
                        // allow canceling
                        if (isCancelled()) {
                            inputStream.close();
                            return null;
                        }
                        total += count;
                        // publishing the progress....
                        if (fileLength > 0) {// only if total length is known
                            // Whole-number percentage. For example, 2048 bytes read of 8192 gives
                            // 2048*100/8192 = 25. The long total keeps the product from
                            // overflowing for large files.
                            publishProgress((int) (total * 100 / fileLength));
                        }
                        outputStream.write(data, 0, count);
                    }
                } catch (Exception e) {
                    // Returning a text marks failure for onPostExecute. The finally block below
                    // still closes the streams and disconnects.
                    return e.toString();
                } finally {
                    try {
                        if (outputStream != null) outputStream.close();
                        if (inputStream != null) inputStream.close();
                    } catch (IOException ignored) {
                    }
                    if (connection != null) connection.disconnect();
                }
                // These fields are set only when the copy loop ends normally. Any early return
                // leaves the previous values in place, and onPostExecute reads them only on success.
                downloadDirectory = downloadFolderPath;
                downloadedFileName = downloadQueue.get(0).getName();
            } catch (Exception ignored) {
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be dismissed by the user and keeps the default maximum of 100,
            // which matches the percentages sent from doInBackground.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Downloading, Please Wait...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Runs on the main thread for each publishProgress call.
            progressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                // The queue and both URLs are reset before the result is checked, so a failed
                // download also leaves nothing queued.
                if (downloadQueue.size() != 0) {
                    downloadQueue.clear();
                    photoUrl = "";
                    videoUrl = "";
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (Exception ignored) {
            }
            // Set on success and on failure alike, which stops onNext's "Already Downloaded" toast
            // from appearing afterwards.
            InstaUtils.mDownloadData = true;
            // A non-null result is an error text from doInBackground. A cancelled task does not
            // reach this method, because AsyncTask calls onCancelled instead.
            if (result != null) {
                Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Asks the media scanner to index the new file so gallery apps can see it.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(downloadDirectory + "" + downloadedFileName))));
                if (!downloadedFileName.equals("")) {
                    popupCard.setVisibility(View.VISIBLE);

                    downloadedFilePath = downloadDirectory + "" + downloadedFileName;
                    if (!TextUtils.isEmpty(downloadedFilePath)) {
                        Glide.with(context)
                                .load(downloadedFilePath)
                                .into(downloadImage);
                    }

                    // A name containing ".mp4" shows the play overlay on the preview. Any other
                    // name hides it.
                    if (downloadedFileName.contains(".mp4")) {
                        playIcon.setVisibility(View.VISIBLE);
                    } else {
                        playIcon.setVisibility(View.GONE);
                    }
                } else {
                    popupCard.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Inner AsyncTask that fetches every downloadQueue entry in order. Progress is counted in
     * items rather than bytes, and the last file written is the one previewed.
     */
    @SuppressLint("StaticFieldLeak")
    public class MultiFileDownloadTask extends AsyncTask<String, Integer, String> {
        public ProgressDialog progressDialog;
        public InputStream inputStream;
        public OutputStream outputStream;
        /**
         * Kept as fields, so each loop iteration reuses and overwrites them. The finally block
         * closes and disconnects whatever the current iteration opened.
         */
        public HttpURLConnection connection;

        @Override
        protected String doInBackground(String... params) {
            try {
                // Every queued entry is downloaded in order into downloadFolderPath under its
                // queued name. The first non-200 status or exception stops the loop and returns a
                // message, and onPostExecute then reports the failure.
                for (int i = 0; i < downloadQueue.size(); i++) {
                    try {
                        URL urlConnect = new URL(downloadQueue.get(i).getPath());
                        // Each entry is wrapped with Firebase Performance Monitoring, as in the
                        // single-file task.
                        connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlConnect.openConnection());
                        connection.connect();

                        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
                        }
                        // this will be useful to display download percentage might be -1: server did not report the length
                        int fileLength = connection.getContentLength();
                        // download the file
                        inputStream = connection.getInputStream();
                        // Each file is named from its queued entry and overwrites any file of the
                        // same name.
                        outputStream = new FileOutputStream(downloadFolderPath + downloadQueue.get(i).getName(), false);
                        byte data[] = new byte[4096];
                        int count;
                        while ((count = inputStream.read(data)) != -1) {
                            // allow canceling
                            if (isCancelled()) {
                                inputStream.close();
                                return null;
                            }
                            // publishing the progress....
                            if (fileLength > 0) { // only if total length is known
                                // Reports the index of the item being copied, against a maximum
                                // set to the queue size. For example, with three items the bar
                                // stands at 2 of 3 while the third is written.
                                publishProgress(i);
                            }
                            outputStream.write(data, 0, count);
                        }
                    } catch (Exception e) {
                        return e.toString();
                    } finally {
                        try {
                            if (outputStream != null) {
                                outputStream.close();
                            }
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } catch (IOException ignored) {
                        }

                        if (connection != null) {
                            connection.disconnect();
                        }
                    }
                    // Overwritten after each item, so once the loop ends they name the last queued
                    // file, which onPostExecute scans and previews.
                    downloadDirectory = downloadFolderPath;
                    downloadedFileName = downloadQueue.get(i).getName();
                }

            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Downloading, Please Wait...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCanceledOnTouchOutside(false);
            // Maximum is the number of queued items, read when the task starts.
            progressDialog.setMax(downloadQueue.size());
            progressDialog.setCancelable(false);
            try {
                // The dialog is shown only when getActivity() is not finishing. An exception here is logged
                // and the download goes on without the dialog.
                if (!getActivity().isFinishing()) {
                    progressDialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
            // Runs on the main thread and moves the bar to the reported item index.
            progressDialog.setProgress(progress[0]);
        }

        @Override
        protected void onPostExecute(String result) {

            // As in the single-file task, the queue and URLs are reset whatever the result.
            if (downloadQueue.size() != 0) {
                downloadQueue.clear();
                photoUrl = "";
                videoUrl = "";
            }
            InstaUtils.mDownloadData = true;
            try {
                // Dismissing is skipped while the activity is finishing, and any exception, such
                // as a detached fragment, is ignored.
                if (!getActivity().isFinishing() && (progressDialog != null && progressDialog.isShowing())) {
                    progressDialog.dismiss();
                }
            } catch (Exception ignored) {
            }
            if (result != null) {
                Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // Only the last downloaded file is sent to the media scanner.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(downloadDirectory + downloadedFileName))));
                if (!downloadedFileName.equals("")) {
                    popupCard.setVisibility(View.VISIBLE);
                    // The preview path is for the last file in the queue.
                    downloadedFilePath = downloadDirectory + downloadedFileName;
                    if (context != null && !TextUtils.isEmpty(downloadedFilePath)) {
                        Glide.with(context)
                                .load(downloadedFilePath)
                                .into(downloadImage);
                    }
                    // Uses the same ".mp4" check as the single task to toggle the play overlay.
                    if (downloadedFileName.contains(".mp4")) {
                        playIcon.setVisibility(View.VISIBLE);
                    } else {
                        playIcon.setVisibility(View.GONE);
                    }
                } else {
                    popupCard.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Starts a download from the text in urlInput. A malformed URL throws in the URL constructor
     * and is only logged, with no toast. Without a network the no-internet dialog is shown before
     * the host is checked.
     */
    public final void downloadFromUrl() {
        try {
            // The folder is created here as well as in onCreateView, so it exists before onNext
            // checks files inside it.
            if (!downloadFolder.exists()) {
                downloadFolder.mkdirs();
            }
            URL inputUrl = new URL(urlInput.getText().toString());
            String host = inputUrl.getHost();

            if (!isNetworkConnected()) {
                showNoInternetDialog();
            } else {
                if (host.equals("www.instagram.com")) {
                    // Made visible here and hidden by onError, onNext or the failure paths of
                    // fetchPostJson.
                    loadingAnimation.setVisibility(View.VISIBLE);

                    fetchPostJson(urlInput.getText().toString());
                } else {
                    Toast.makeText(context, getResources().getString(R.string.enter_valid_url), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout, ensures the download folder exists, binds views and wires each
        // button to a listener object that receives this fragment.
        View rootView = inflater.inflate(R.layout.fragment_home_main, container, false);

        // Create AllVideoDownloader folder
        if (!downloadFolder.exists()) {
            downloadFolder.mkdirs();
        }
        // Shared API client used by fetchPostJson, which skips the request when this is null.
        apiClient = ClassAPIForCommon.getInstance(getActivity());

        urlInput = rootView.findViewById(R.id.et_text);
        loadingAnimation = rootView.findViewById(R.id.animationView);
        // Loads the loading.json animation from assets and starts it. Its visibility is toggled
        // later by the request flow.
        loadingAnimation.setAnimation("loading.json");
        loadingAnimation.playAnimation();
        popupCard = rootView.findViewById(R.id.popup_image);
        downloadImage = rootView.findViewById(R.id.img_download);
        playIcon = rootView.findViewById(R.id.imgplay);
        recyclerView = rootView.findViewById(R.id.creation_rv);
        noDataText = rootView.findViewById(R.id.nodata);
        // A short click and a long click on the clear button go to two different listeners.
        rootView.findViewById(R.id.clear).setOnClickListener(new BackspaceListener(this));
        rootView.findViewById(R.id.clear).setOnLongClickListener(new ClearUrlLongClickListener(this));
        popupCard.setOnClickListener(new OpenDownloadedFileClickListener(this));
        rootView.findViewById(R.id.tv_paste).setOnClickListener(new ShowResultListener(this));
        rootView.findViewById(R.id.shareimg).setOnClickListener(new ShareClickListener(this));
        rootView.findViewById(R.id.seeallcreaton).setOnClickListener(new CreationGalleryClickListener(this));
        // Uses a shared listener instance that is given no fragment reference.
        rootView.findViewById(R.id.seeall).setOnClickListener(OpenSearchTabListener.INSTANCE);
        rootView.findViewById(R.id.dpcreater).setOnClickListener(new OpenTabsListener(this));
        rootView.findViewById(R.id.dpdownload).setOnClickListener(new SearchInstaDpClickListener(this));
        rootView.findViewById(R.id.hashtag).setOnClickListener(new OpenHashTagListener(this));
        // The submit button's listener receives this fragment.
        rootView.findViewById(R.id.login_btn1).setOnClickListener(new UrlSubmitClickListener(this));

        return rootView;
    }

    @Override
    public void onResume() {
        // Rebuilds the saved-photos strip on each resume, then checks the clipboard after a short
        // delay.
        super.onResume();
        try {
            if (photoPaths.size() > 0) {
                photoPaths.clear();
            }
            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            // Lists the "All Photos" folder, not downloadFolder.
            File targetDirector = new File(path, "Download/Instore/All Photos/");

            if (targetDirector.isDirectory()) {
                File[] files = targetDirector.listFiles();
                // listFiles returns null when the folder cannot be read, and that case shows the
                // no-data text.
                if (files != null) {
                    // Sorted with NewestFirstFileComparator.instance before the paths are added.
                    Arrays.sort(files, NewestFirstFileComparator.instance);
                    for (File file : files) {
                        photoPaths.add(file.getAbsolutePath());
                    }
                    if (photoPaths.size() > 0) {
                        noDataText.setVisibility(View.GONE);
                    } else {
                        noDataText.setVisibility(View.VISIBLE);
                    }
                    // A new layout manager and adapter are set on each resume, built from the
                    // freshly filled photoPaths.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
                    AdapterDownloadedShort adapterDownloaded = new AdapterDownloadedShort(getActivity(), photoPaths);
                    recyclerView.setAdapter(adapterDownloaded);
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
        }
        // Fetched before the delayed check so ClipboardCheckRunnable can read it through the
        // fragment.
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A Handler made with no arguments posts to the current thread's looper, here the main
        // thread. The check runs 200 ms later.
        new Handler().postDelayed(new ClipboardCheckRunnable(this), 200);
    }

    /**
     * Drops the query at the first "?" and keeps the text after the last "/". For example,
     * "a/b/c.jpg?x=1" gives "c.jpg". Text without "/" gives "", and so does an empty URL.
     */
    public String getPhotoFileName(String photoUrl1) {
        return StringUtils.substringAfterLast(StringUtils.substringBefore(photoUrl1, "?"), "/");
    }

    /**
     * Same rule as getPhotoFileName. For example, "a/b/v.mp4?x=1" gives "v.mp4". These names both
     * decide whether a file already exists and become the saved file's name.
     */
    public String getVideoFileName(String videoUrl1) {
        return StringUtils.substringAfterLast(StringUtils.substringBefore(videoUrl1, "?"), "/");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.responseObserver.dispose();
    }

    /**
     * Rebuilds the address without its query, appends "?__a=1" and requests it through apiClient
     * with a cookie header of the stored user_id and session_id. For example, a path "/p/ABC/"
     * with query "igsh=x" becomes "/p/ABC/?__a=1".
     */
    public final void fetchPostJson(String url) {
        String newUrl = "";
        try {
            URI oldUri = new URI(url);
            // Passing null as the query drops any tracking parameters. Scheme, authority, path and
            // fragment are kept.
            URI newUri = new URI(oldUri.getScheme(), oldUri.getAuthority(), oldUri.getPath(), null, oldUri.getFragment());
            newUrl = newUri.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // A URI syntax error shows the invalid-URL toast and hides the loading animation
            // before returning.
            Toast.makeText(context, getResources().getString(R.string.enter_valid_url), Toast.LENGTH_SHORT).show();
            loadingAnimation.setVisibility(View.GONE);
            return;
        }
        String toAppend = "?__a=1";
        String concatenated = newUrl + toAppend;
        try {
            if (isNetworkConnected()) {
                if (apiClient != null) {
                    // The reply goes to responseObserver. The cookie string has the form
                    // "ds_user_id=<id>; sessionid=<id>", built from SharePrefs.
                    apiClient.callResult(responseObserver, concatenated, "ds_user_id=" + SharePrefs.getInstance(context).getString("user_id") + "; sessionid=" + SharePrefs.getInstance(context).getString("session_id"));
                }

            } else {
                // Network loss between downloadFromUrl and this call hides the loading animation
                // and shows the dialog.
                loadingAnimation.setVisibility(View.GONE);

                showNoInternetDialog();
            }
        } catch (Exception e) {
            loadingAnimation.setVisibility(View.GONE);
            e.printStackTrace();
        }
    }

    /**
     * Builds and shows a borderless no-internet dialog once while dialogShown is false. Its retry
     * button, dismiss handler and key handler are listener objects given this fragment and the
     * dialog.
     */
    public void showNoInternetDialog() {
        try {
            if (!dialogShown) {
                final Dialog showDialog = new Dialog(getContext());
                showDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // A transparent window background leaves only the custom layout visible.
                showDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                showDialog.setContentView(R.layout.dialog_nointernetconnection);
                ((TextView) showDialog.findViewById(R.id.tryagain)).setOnClickListener(new RetryDownloadListener(this, showDialog));
                showDialog.setOnDismissListener(new DialogDismissListener(this));


                try {
                    // Shown only while the activity is not finishing. dialogShown is set to true
                    // only when this check passes.
                    if (!getActivity().isFinishing() && !showDialog.isShowing()) {
                        if (!showDialog.isShowing()) {
                            showDialog.show();
                        }
                        dialogShown = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The key listener is attached after the show attempt and gets the same dialog.
                showDialog.setOnKeyListener(new DialogKeyListener(this, showDialog));
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * True only when a default network exists and reports itself as connected.
     * getActiveNetworkInfo returns null when there is none, which gives false.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
