/*
 * Plays a video whose path comes in the intent's path extra. It shows the file name and a
 * thumbnail, and starts playback at once. init wires the back and download buttons to listener
 * classes and hides the download button for paths containing certain folder markers. downloaddate
 * fetches a file through PRDownloader behind a modal dialog that shows the percentage, and tears
 * the dialog down on success or error with a toast. The player is released on pause and may
 * consume the back press before the activity finishes.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.appcompat.app.AppCompatActivity;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.io.File;

import app.ui.listener2.VideoPlayBackClickListener;
import app.ui.listener2.VideoPlayDownloadClickListener;
import app.ui.listener2.VideoPlayNoOpListener;
import app.ui.listener2.VideoPlayPauseListener;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class VideoPlayActivity extends AppCompatActivity {
    private ProgressDialog mProgressDialog;

    /**
     * Set by init from the intent, and null when the extra is missing.
     */
    public String mPath = "";

    /**
     * Assigned in init before anything that can throw, so the listener at the end of init is still
     * attached when the try block fails.
     */
    public FloatingActionButton FloatingDownload;

    public static final int DEFAULT_FLAG = 0;
    
    /**
     * Passes its arguments to PRDownloader.download in its order of URL, target directory and file
     * name. Each call makes a new non-cancelable dialog and stores it in mProgressDialog,
     * replacing any earlier one.
     */
    public void downloaddate(String s,String s2,String s3) {
        this.mProgressDialog = new ProgressDialog(this);
        this.mProgressDialog.setMessage("Downloading...");
        this.mProgressDialog.setCancelable(false);
        // The dialog was just created, so this shows it unless it is already showing.
        if (!(this.mProgressDialog == null || this.mProgressDialog.isShowing())) {
            this.mProgressDialog.show();
        }
        DownloadRequest downloadRequest = new DownloadRequest(PRDownloader.download(s, s2, s3));
        downloadRequest.setOnStartOrResumeListener(VideoPlayNoOpListener.INSTANCE);
        downloadRequest.setOnPauseListener(VideoPlayPauseListener.INSTANCE);
        downloadRequest.setOnProgressListener((downloadProgress) -> {
            // Skips the update when the total size is unknown or zero, since the division below
            // would fail.
            if (downloadProgress.totalBytes <= 0) {
                return;
            }
            // Whole percent, rounded down: 2,500,000 of 10,000,000 bytes gives 250,000,000 /
            // 10,000,000 = 25, shown as Downloading...25%.
            long j = (downloadProgress.currentBytes * 100L) / downloadProgress.totalBytes;
            this.mProgressDialog.setMessage("Downloading..." + j + "%");
        });
        downloadRequest.start(new OnDownloadListener() { 
            @Override
            public void onDownloadComplete() {
                // A failing dismiss is swallowed so the toast still shows; any other Throwable
                // clears the field and is rethrown.
                try {
                    if (!(VideoPlayActivity.this.mProgressDialog == null || !VideoPlayActivity.this.mProgressDialog.isShowing())) {
                        VideoPlayActivity.this.mProgressDialog.dismiss();
                    }
                } catch (Exception ignored) {
                } catch (Throwable th) {
                    VideoPlayActivity.this.mProgressDialog = null;
                    throw th;
                }
                // Cleared so the field holds no dialog once the download has ended.
                VideoPlayActivity.this.mProgressDialog = null;
                Toast.makeText(VideoPlayActivity.this, "Download Completed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(com.downloader.Error downloadError) {
                // Same teardown as onDownloadComplete; only the toast text differs.
                try {
                    if (!(VideoPlayActivity.this.mProgressDialog == null || !VideoPlayActivity.this.mProgressDialog.isShowing())) {
                        VideoPlayActivity.this.mProgressDialog.dismiss();
                    }
                } catch (Exception ignored) {
                } catch (Throwable th) {
                    VideoPlayActivity.this.mProgressDialog = null;
                    throw th;
                }
                VideoPlayActivity.this.mProgressDialog = null;
                Toast.makeText(VideoPlayActivity.this, "Download Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sets the given bits of the window flags when on is true and clears them otherwise, leaving
     * other bits as they were. The window sees the change only once setAttributes runs.
     */
    private void setWindowFlag(int flag, boolean on) {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (on) {
            attributes.flags = flag | attributes.flags;
        } else {
            attributes.flags &= ~flag;
        }
        window.setAttributes(attributes);
    }

    private void transparentStatusAndNavigation() {
        // Lets the layout draw under the status bar while keeping stable insets.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The translucent-status flag must be off for the status bar colour set next to take
        // effect.
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        // Colour 0 has zero alpha, so the bar is fully transparent.
        getWindow().setStatusBarColor(0);
    }

    
    public void init() {
        findViewById(R.id.backfb).setOnClickListener(new VideoPlayBackClickListener(this));
         FloatingDownload = findViewById(R.id.download);
        try {
                // A missing extra gives null, and new File(null) below then throws a
                // NullPointerException that the outer catch logs, so the player is never set up.
                mPath = getIntent().getStringExtra("path");
                    TextView textView = findViewById(R.id.name);
                    textView.setText(new File(mPath).getName());
                    // Hidden when the path contains any of these three substrings, and shown for
                    // every other path.
                    if (mPath.contains("All Video Downloader/")
                            || mPath.contains("WhatsApp/Media")
                            || mPath.contains("Instore")) {
                        FloatingDownload.setVisibility(View.GONE);
                    } else {
                        FloatingDownload.setVisibility(View.VISIBLE);
                    }

        // An empty path gets past the lines above, shows the download button, and ends here with
        // the error toast.
        if (!TextUtils.isEmpty(mPath)) {
           JCVideoPlayerStandard jcVideoPlayerStandard=  findViewById(R.id.videoplayer);
            jcVideoPlayerStandard.setUp(mPath,0,"");
            Bitmap bitmap = null;
            // May return null when no frame can be read, which leaves the thumbnail empty.
            bitmap = ThumbnailUtils.createVideoThumbnail(mPath, MediaStore.Video.Thumbnails.MINI_KIND);
            jcVideoPlayerStandard.thumbImageView.setImageBitmap(bitmap);
            jcVideoPlayerStandard.startVideo();
        } else {
            Toast.makeText(this, "Something Went Wrong", Toast.LENGTH_SHORT).show();
        }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Attached after the try so the button responds even when player setup failed.
        FloatingDownload.setOnClickListener(new VideoPlayDownloadClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every player so playback does not go on once the activity is paused.
        JCVideoPlayer.releaseAllVideos();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            // Window setup runs before setContentView, and init runs after it because init looks
            // up views in that layout.
            transparentStatusAndNavigation();
            setContentView(R.layout.activity_videoplay);
            init();

    }

}
