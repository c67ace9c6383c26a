/*
 * Plays the local video whose path arrives in the "path" extra, showing its file name and a
 * thumbnail, and starts playback at once. The download button is hidden for paths under "All Video
 * Downloader/" or "Instore/"; otherwise its listener receives the activity and the path.
 * downloaddate fetches a URL into a directory and file name through the downloader library, behind
 * a non-cancelable progress dialog. All players are released on pause, and back presses go to the
 * player first.
 */
package videodownloader.hdvideodownloader.freevideodownloader.fb_module;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;

import app.download.listeners.DownloadInStoreListener;
import app.download.listeners.VideoPlayBackListener;
import app.download.listeners.VideoPlayCompleteListener;
import app.download.listeners.VideoPlayPauseListener;
import app.download.listeners.VideoPlayProgressListener;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class Activity_VideoPlay extends AppCompatActivity {

    public ProgressDialog progressDialog;
    public static final int FLAG = 0;
    public FloatingActionButton downloadButton;

    /**
     * The dialog cannot be cancelled by the user and is dismissed only in the completion or error
     * callback, so the screen stays blocked until one of them runs.
     */
    public void downloaddate ( String vidurl, String dirPath, String fileName ) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Downloading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // The request is built from the source URL, the target directory and the file name; the
        // listeners must be set before start.
        DownloadRequestBuilder target = new DownloadRequestBuilder(vidurl, dirPath, fileName);
        DownloadRequest downloadRequest = new DownloadRequest(target);
        downloadRequest.setOnStartOrResumeListener(VideoPlayCompleteListener.INSTANCE);
        downloadRequest.setOnPauseListener(VideoPlayPauseListener.INSTANCE);
        downloadRequest.setOnProgressListener(new VideoPlayProgressListener(this));

        // Both callbacks check isShowing before dismissing, and any exception from dismiss is
        // caught so the toast still appears.
        downloadRequest.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete () {
                try {
                    if (progressDialog != null &&
                            progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(Activity_VideoPlay.this, "Download Completed" , Toast.LENGTH_SHORT ).show();
            }
            @Override
            public void onError (Error downloadError) {

                try {
                    if (progressDialog != null &&
                            progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Toast.makeText(Activity_VideoPlay.this, "Download Completed" , Toast.LENGTH_SHORT ).show();

            }
        });
    }

    @Override
    public void onCreate( Bundle bundle ) {
        super.onCreate(bundle);

        // Content appear under the system bars so that the content
        // Doesn't resize when the system bars hide and show.
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN );

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(attributes);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_videoplay);
        downloadButton = findViewById(R.id.download);

        findViewById(R.id.backfb).setOnClickListener( new VideoPlayBackListener(this) );

        try {

            // If the extra is missing, new File(null) throws a NullPointerException. It is caught
            // below, leaving the player unset and the download button without a listener.
            // TextUtils.isEmpty further down only guards against an empty string.
            String videoPath = getIntent().getStringExtra("path");
            TextView textView = findViewById(R.id.name);
            textView.setText(new File(videoPath).getName());
            // Paths under these folders are treated as already saved, so the download button is
            // hidden for them.
            if (videoPath.contains("All Video Downloader/") ||
                    videoPath.contains("Instore/")) {

                downloadButton.setVisibility(View.GONE);
            } else downloadButton.setVisibility(View.VISIBLE);


            if (!TextUtils.isEmpty(videoPath)) {
                JCVideoPlayerStandard jcVideoPlayerStandard = (JCVideoPlayerStandard) findViewById(R.id.videoplayer);
                jcVideoPlayerStandard.setUp(videoPath, 0, "");
                // Kind 1 is MINI_KIND. The call can return null when no frame can be extracted,
                // leaving the thumbnail empty.
                Bitmap createVideoThumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, 1);
                jcVideoPlayerStandard.thumbImageView.setImageBitmap(createVideoThumbnail);
                jcVideoPlayerStandard.startVideo();
            } else {
                Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
            }

            // The listener gets the path as read here, including for paths where the button is
            // hidden.
            downloadButton.setOnClickListener( new DownloadInStoreListener( this, videoPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed () {
        // When the player handles the back press itself, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing here stops playback and frees player resources whenever the activity leaves
        // the foreground.
        JCVideoPlayer.releaseAllVideos();
    }

}
