/*
 * Takes a Facebook page URL, fetches that page in the background with Jsoup, and downloads the
 * media named in its og:video or og:image meta tag into a fixed folder on external storage.
 * fetchUrl checks the input and starts PageParseTask. Its onPostExecute either opens the options
 * dialog, whose listeners receive the found URL, or calls startDownload directly for an image.
 * startDownload runs the transfer with PRDownloader and, on completion, records downloadedFilePath
 * and fills the result card. lastRequestedUrl and lastErrorUrl keep the same input from being
 * handled twice.
 */
package app.download.listeners;

import android.app.Dialog;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;

import com.airbnb.lottie.LottieAnimationView;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import app.whatsapp.status.ViewerState;
import videodownloader.hdvideodownloader.freevideodownloader.R;

public class FacebookDownloadFragment extends Fragment {

    public static final int NO_FLAG = 0;


    /**
     * Empty until a download completes; onResume only toggles the result card once this holds a
     * path.
     */
    public String downloadedFilePath = "";

    public Context context;
    public ClipboardManager clipboardManager;
    /**
     * Ends with a slash so a bare file name can be appended; downloadDir names the same folder
     * without it.
     */
    public final String downloadDirPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Download/Instore/All Video Downloader/";
    public Dialog noImageDialog;

    public CardView dialogCard;
    public AlertDialog videoOptionsDialog;
    public Dialog downloadDialog;


    public TextView fileNameView, statusText;

    /**
     * Trimmed input text last handled by the error path and by the success path respectively. An
     * empty string means none yet; a repeat of the stored text is ignored.
     */
    public String lastErrorUrl = "", lastRequestedUrl = "";
    public EditText urlInput;
    public ImageView thumbnailView, playIcon;

    public RoundCornerProgressBar downloadProgressBar;
    public LottieAnimationView loadingAnimation;


    public String videoUrl;
    public String pendingUrl = "";

    public final File downloadDir;
    /**
     * Becomes true once the no-internet dialog is shown; showNoInternetDialog returns early while
     * it is true, so dialogs do not stack.
     */
    public boolean noInternetShown = false;


    /**
     * Only builds the File; the folder itself is created later with mkdirs in onCreateView and
     * fetchUrl.
     */
    public FacebookDownloadFragment()
    {
        downloadDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/Instore/All Video Downloader");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_facebook_downlaoder, container, false);
        // Views are bound first because the listeners attached below and onResume read dialogCard
        // and the other view fields.
        initViews(view);

        if (!downloadDir.exists())
        {
            downloadDir.mkdirs();
        }

        // context comes from onAttach, which the fragment lifecycle runs before onCreateView, so
        // it is already set here.
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // Each listener is given this fragment and works through its public fields.
        dialogCard.setOnClickListener(new OpenFileListener(this));
        view.findViewById(R.id.shareimg).setOnClickListener(new ShareVideoListener(this));

        view.findViewById(R.id.login_btn1).setOnClickListener(new SubmitUrlListener(this));

        view.findViewById(R.id.tv_paste).setOnClickListener(new PasteUrlListener(this));

        return view;
    }


    @Override
    public void onResume()
    {
        super.onResume();
        clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A Handler created here uses the main thread's looper, so the clipboard task runs on the
        // UI thread 200 ms after resume.
        new Handler().postDelayed(new ClipboardCheckTask(this), 200);

        try
        {
            // If the last downloaded file was removed while the fragment was away, the card is
            // hidden; with no download yet the card is left as the layout set it.
            if (!downloadedFilePath.equals(""))
            {
                if (new File(downloadedFilePath).exists())
                {
                    dialogCard.setVisibility(View.VISIBLE);
                }
                else
                {
                    dialogCard.setVisibility(View.GONE);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }


    private void initViews(View view) {

        urlInput = view.findViewById(R.id.et_text);
        thumbnailView = view.findViewById(R.id.img);
        playIcon = view.findViewById(R.id.play);
        fileNameView = view.findViewById(R.id.txtname);


        dialogCard = view.findViewById(R.id.dialog);
        dialogCard.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        loadingAnimation = view.findViewById(R.id.animationView);
        // Started once here; later code only switches the view's visibility.
        loadingAnimation.setAnimation("loading.json");
        loadingAnimation.playAnimation();


    }


    public final void fetchUrl()
    {
        try
        {

            if (!downloadDir.exists())
                downloadDir.mkdirs();

            // Blank or whitespace-only input does nothing. Text without a scheme, such as
            // facebook.com/watch, makes new URL throw MalformedURLException, which the outer catch
            // only logs.
            if (!urlInput.getText().toString().trim().equals(""))
            {
                URL url = new URL(urlInput.getText().toString());
                String host = url.getHost();
                if (isNetworkAvailable())
                {



                    if (host.contains("facebook.com"))
                    {
                        loadingAnimation.setVisibility(View.VISIBLE);
                        // The result arrives in PageParseTask.onPostExecute on the UI thread,
                        // which hides the animation again.
                        new PageParseTask().execute(urlInput.getText().toString());
                    }
                    else
                    {
                        Toast.makeText(context, getResources().getString(R.string.enter_valid_url), Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    showNoInternetDialog();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh dialog on every call. The three option rows each get a listener holding
     * downloadUrl, and the close button a listener holding this fragment.
     */
    public void showVideoOptions(final String downloadUrl)
    {

        LayoutInflater layoutInflater = getLayoutInflater();

        View view = layoutInflater.inflate(R.layout.dialog_fb_videodown, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        builder.setCancelable(true);
        videoOptionsDialog = builder.create();


        final ImageView closeButton = view.findViewById(R.id.btn_close);
        LinearLayout watchLayout = view.findViewById(R.id.cl_watch);
        LinearLayout sdLayout = view.findViewById(R.id.cl_sd);
        LinearLayout audioLayout = view.findViewById(R.id.cl_audio);

        closeButton.setOnClickListener(new DismissDialogListener(this));
        watchLayout.setOnClickListener(new PlayVideoListener(this, downloadUrl));


        sdLayout.setOnClickListener(new DownloadVideoListener(this, downloadUrl));
        audioLayout.setOnClickListener(new DownloadAudioListener(this, downloadUrl));


        try
        {
            // show is skipped if this dialog is already visible; an exception from showing is only
            // logged.
            if (null != videoOptionsDialog && !videoOptionsDialog.isShowing())
                videoOptionsDialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    /**
     * Fetches the page off the UI thread, then chooses what to do with the parsed document back on
     * it.
     */
    public class PageParseTask extends AsyncTask<String, Void, Document>
    {
        public Document document;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Document doInBackground(String... urls)
        {
            try
            {
                // On IOException the document field stays null and null is returned, which
                // onPostExecute turns into the error path below.
                document = Jsoup.connect(urls[0]).get();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            return document;
        }

        @Override
        public void onPostExecute(Document document)
        {

            try
            {
                // last() returns null when the page has no og:video tag, and select throws on a
                // null document. Either NullPointerException drops into the og:image fallback.
                videoUrl = document.select("meta[property=\"og:video\"]").last().attr("content");
                if (videoUrl.equals(""))
                {
                    loadingAnimation.setVisibility(View.GONE);
                    return;
                }

                try
                {
                    // buildFileName takes the last path segment, so the existence check looks for
                    // that name in the download folder.
                    File file = new File(downloadDirPath + buildFileName(videoUrl));
                    if (!file.exists())
                    {
                        loadingAnimation.setVisibility(View.GONE);
                        // Both branches act alike: the options dialog opens only when the trimmed
                        // input differs from lastRequestedUrl, which then records it. Submitting
                        // the same text again does nothing.
                        if (lastRequestedUrl.equals(""))
                        {
                            lastRequestedUrl = urlInput.getText().toString().trim();
                            showVideoOptions(videoUrl);
                        }
                        else
                        {
                            if (lastRequestedUrl.equals(urlInput.getText().toString().trim()))
                                return;

                            lastRequestedUrl = urlInput.getText().toString().trim();
                            showVideoOptions(videoUrl);
                        }



                    }else
                    {
                        loadingAnimation.setVisibility(View.GONE);
                        // The shared flag lets the already-downloaded toast show once; after that
                        // it stays silent until other code clears ViewerState.pending.
                        if (!ViewerState.pending)
                        {
                            ViewerState.pending = true;
                            Toast.makeText(context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
                catch (Exception e)
                {
                    loadingAnimation.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }
            catch (NullPointerException ne)
            {
                // No usable og:video tag: fall back to the page's og:image
                try
                {
                    // If the document is null or has no og:image tag, this throws again and lands
                    // in the catch below.
                    videoUrl = document.select("meta[property=\"og:image\"]").last().attr("content");

                    String fileName;




                    // Decodes five percent escapes, cuts at the first question mark and keeps what
                    // follows the last slash. A URL ending in /p/abc.jpg%3Fstp%3D1 becomes
                    // /p/abc.jpg?stp=1, then abc.jpg.
                    fileName = StringUtils.substringAfterLast(StringUtils.substringBefore(videoUrl.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?").replaceAll("%3D", "=").replaceAll("%26", "&"), "?"), "/");

                    File file = new File(downloadDirPath + fileName);
                    loadingAnimation.setVisibility(View.GONE);
                    if (!file.exists())
                    {

                        // Same repeat check as the video path, but the image is downloaded
                        // straight away without an options dialog.
                        if (lastRequestedUrl.equals(""))
                        {
                            lastRequestedUrl = urlInput.getText().toString().trim();
                            startDownload(videoUrl, fileName, "Image");
                        }
                        else
                        {
                            if (lastRequestedUrl.equals(urlInput.getText().toString().trim()))
                                return;

                            lastRequestedUrl = urlInput.getText().toString().trim();
                            startDownload(videoUrl, fileName, "Image");
                        }


                    }
                    else
                    {
                        if (!ViewerState.pending)
                        {
                            ViewerState.pending = true;
                            Toast.makeText(getActivity(), "Already Downloaded", Toast.LENGTH_SHORT).show();
                        }
                    }

                }
                catch (Exception ne1)
                {
                    // Reached when the document is null or has neither tag. The no-image dialog
                    // opens once per distinct input text and never while the activity is
                    // finishing. Any exception here, including a null activity, is swallowed.
                    ne1.printStackTrace();
                    loadingAnimation.setVisibility(View.GONE);
                    try
                    {
                        if (!lastErrorUrl.equals(""))
                        {
                            if (lastErrorUrl.equals(urlInput.getText().toString().trim()))
                                return;

                            lastErrorUrl = urlInput.getText().toString().trim();

                            // Showing a dialog while the activity reports finishing can throw, so it is
                            // skipped.
                            if (getActivity().isFinishing())
                                return;

                            showNoImageDialog();
                        }
                        else
                        {
                            lastErrorUrl = urlInput.getText().toString().trim();
                            if (getActivity().isFinishing())
                                return;

                            showNoImageDialog();
                        }
                    }
                    catch (Exception e1)
                    {

                    }
                }

            }
        }
    }

    /**
     * Builds a full-width, content-height dialog centred on screen with a transparent window
     * background, so only the inflated layout is visible.
     */
    public void showNoImageDialog()
    {
        noImageDialog = new Dialog(context);
        noImageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        noImageDialog.setContentView(R.layout.noimage_downlaod_dialog);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(noImageDialog.getWindow().getAttributes());

        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        noImageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        noImageDialog.getWindow().setAttributes(lp);
        // Not cancelable: back presses and outside taps leave it open, and the txtok handler is
        // the only listener this code attaches to it.
        noImageDialog.setCancelable(false);

        TextView okText = noImageDialog.findViewById(R.id.txtok);
        okText.setOnClickListener(new DismissProgressListener(this));

        try
        {
            if (!getActivity().isFinishing() && null != noImageDialog && !noImageDialog.isShowing())
                noImageDialog.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


    }

    /**
     * Prepares the target folder for the given type, removes any same-named file, then hands the
     * transfer to PRDownloader. type is compared ignoring case.
     */
    public void startDownload(final String videoUrl, final String fileDownload, String type)
    {
        String path = null;

        final File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/Download/Instore/All Video Downloader/");
        final File file;

        // For Video the folder is set up only when the URL contains .mp4. In that case, and for
        // any type other than Video, Audio or Image, path is still null when passed to
        // PRDownloader.
        if (type.equalsIgnoreCase("Video"))
        {
            if (videoUrl.contains(".mp4"))
            {
                if (!dir.exists())
                {
                    // mkdir makes only the last level, so the parent folders must already exist.
                    dir.mkdir();
                }
                path = dir.getAbsolutePath();
                file = new File(path, fileDownload);
                if (file.exists())
                    file.delete();
            }
        }
        else if (type.equalsIgnoreCase("Audio"))
        {
            if (!dir.exists())
            {
                dir.mkdir();
            }
            path = dir.getAbsolutePath();
            file = new File(path, fileDownload);
            if (file.exists())
                file.delete();
        }
        else if (type.equalsIgnoreCase("Image"))
        {
            if (!dir.exists())
            {
                dir.mkdir();
            }
            path = dir.getAbsolutePath();
            file = new File(path, fileDownload);
            if (file.exists())
                file.delete();
        }

        // Start or resume events and progress events go to listeners that hold this fragment;
        // pause events are ignored.
        DownloadRequest request = PRDownloader.download(videoUrl, path, fileDownload).build();
        request.setOnStartOrResumeListener(new ProgressDialogShower(this));
        request.setOnPauseListener(NoOpPauseListener.INSTANCE);
        request.setOnProgressListener(new ProgressUpdateListener(this));
        request.start(new OnDownloadListener()
        {

            @Override
            public void onDownloadComplete() {

                // The scan broadcast lets media apps index the new file; downloadDirPath plus the
                // name points to the same file PRDownloader wrote under dir.
                context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(downloadDirPath + fileDownload))));
                dialogCard.setVisibility(View.VISIBLE);

                try
                {
                    if (null != downloadDialog && downloadDialog.isShowing())
                        downloadDialog.dismiss();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                // getName drops any directory part of the given name before it is shown.
                fileNameView.setText(new File(fileDownload).getName());

                // Saved so onResume can show or hide the card when the fragment comes back.
                downloadedFilePath = downloadDirPath+fileDownload;

                try
                {
                    if (context != null)
                    {

                        // A path containing .mp3 shows the headphone drawable; anything else is
                        // loaded from the downloaded file itself as the thumbnail.
                        if (downloadedFilePath.contains(".mp3"))
                        {
                            Glide.with(context).load(R.drawable.headphone).placeholder(R.drawable.headphone).into(thumbnailView);
                        }
                        else
                        {
                            Glide.with(context).load(downloadedFilePath).into(thumbnailView);
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                // The play overlay appears only for names containing .mp4, so images and audio
                // show none.
                if (new File(fileDownload).getName().contains(".mp4"))
                {
                    playIcon.setVisibility(View.VISIBLE);
                }
                else
                {
                    playIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Error error) {
                // The toast comes first. The dialog is dismissed only while the fragment is still
                // added and its activity is not finishing, and isAdded is checked before
                // getActivity is used.
                Toast.makeText(context, "Something went wrong....", Toast.LENGTH_SHORT).show();
                if (!isAdded() || getActivity().isFinishing())
                    return;

                if (null != downloadDialog && downloadDialog.isShowing())
                    downloadDialog.dismiss();
            }
        });

    }
    /**
     * Returns the last segment of the URL path, e.g. abc.mp4 for a path ending in /v/abc.mp4; the
     * query string is not part of getPath. A malformed URL falls back to the current time in
     * milliseconds followed by .mp4.
     */
    public String buildFileName(String url)
    {
        try
        {
            URL url1 = new URL(url);
            File f = new File(url1.getPath());
            return f.getName();
        }
        catch (MalformedURLException e11)
        {
            e11.printStackTrace();
        }
        return System.currentTimeMillis() + ".mp4";
    }


    /**
     * True only when an active network exists and reports itself connected; getActiveNetworkInfo
     * returns null when there is none.
     */
    public final boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Keeps to one no-internet dialog at a time through noInternetShown. The retry button and
     * back-key handlers receive the dialog, and its dismiss listener receives this fragment.
     */
    public void showNoInternetDialog()
    {
        try
        {
            if (noInternetShown)
                return;

            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_nointernetconnection);


            TextView btntryigain = (TextView) dialog.findViewById(R.id.tryagain);

            btntryigain.setOnClickListener(new RetryConnectionListener(this, dialog));

            dialog.setOnDismissListener(new DismissFlagListener(this));


            try
            {
                if (!getActivity().isFinishing())
                {
                    if (null != dialog && !dialog.isShowing())
                        dialog.show();
                    // Set only when the dialog was actually shown, so when the activity reports finishing
                    // the flag stays false.
                    noInternetShown = true;
                }
            }
            catch (Exception e11)
            {
                e11.printStackTrace();
            }


            // Set after show, which still takes effect because the listener is attached to the
            // same dialog object. An exception anywhere above is logged and the method returns.
            dialog.setOnKeyListener(new BackKeyDialogListener(this, dialog));

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
