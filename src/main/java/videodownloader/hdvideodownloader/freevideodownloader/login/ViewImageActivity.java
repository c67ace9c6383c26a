/*
 * Shows one image, loaded by Glide from the path extra, with back, share, repost and download
 * controls whose clicks are handled by separate listener classes. The check extra hides share and
 * repost when it equals insta, and the download icon is hidden for paths with certain folder
 * markers. downloaddate runs a PRDownloader download behind a modal dialog that reports percent
 * progress and is dismissed with a toast on completion or error. getMimeType maps a path's
 * extension to a MIME type for callers.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;

import app.ui.listener2.ViewImageBackClickListener;
import app.ui.listener2.ViewImageDownloadClickListener;
import app.ui.listener2.ViewImageNoOpListener;
import app.ui.listener2.ViewImagePauseListener;
import app.ui.listener2.ViewImageRepostClickListener;
import app.ui.listener2.ViewImageShareClickListener;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class ViewImageActivity extends AppCompatActivity {
    public ImageView mImgDownload;
    /**
     * Set from the path extra in init, and null when the extra is missing.
     */
    public String mImgPath = "";
    public LinearLayout mLinearRepost;
    public LinearLayout mLinearShare;
    /**
     * Replaced on each download and set to null once that download ends.
     */
    private ProgressDialog mProgressDialog;

    public static final int DEFAULT_FLAG = 0;

    /**
     * Passes its arguments to PRDownloader.download as URL, target directory and file name, behind
     * a fresh non-cancelable dialog that replaces any earlier one.
     */
    public void downloaddate(final String str, final String str2, final String str3) {
        this.mProgressDialog = new ProgressDialog(this);
        this.mProgressDialog.setMessage("Downloading...");
        this.mProgressDialog.setCancelable(false);
        if (!(this.mProgressDialog == null || this.mProgressDialog.isShowing())) {
            this.mProgressDialog.show();
        }
        DownloadRequest downloadRequest = new DownloadRequest(PRDownloader.download(str, str2, str3));
        downloadRequest.setOnStartOrResumeListener(ViewImageNoOpListener.INSTANCE);
        downloadRequest.setOnPauseListener(ViewImagePauseListener.INSTANCE);
        downloadRequest.setOnProgressListener((downloadProgress) -> {
            // Unknown or zero total size would break the division, so no percentage is shown then.
            if (downloadProgress.totalBytes <= 0) {
                return;
            }
            // Integer percent, rounded down: 999 of 1,000 bytes gives 99,900 / 1,000 = 99.
            long j = (downloadProgress.currentBytes * 100L) / downloadProgress.totalBytes;
            this.mProgressDialog.setMessage("Downloading..." + j + "%");
        });
        downloadRequest.start(new OnDownloadListener() {
            @Override
            public void onDownloadComplete() {
                // Dismiss failures are ignored so the toast still shows; other Throwables null the
                // field and propagate.
                try {
                    if (!(ViewImageActivity.this.mProgressDialog == null || !ViewImageActivity.this.mProgressDialog.isShowing())) {
                        ViewImageActivity.this.mProgressDialog.dismiss();
                    }
                } catch (Exception ignored) {
                } catch (Throwable th) {
                    ViewImageActivity.this.mProgressDialog = null;
                    throw th;
                }
                ViewImageActivity.this.mProgressDialog = null;
                Toast.makeText(ViewImageActivity.this, "Download Completed", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(com.downloader.Error downloadError) {
                // Same teardown as on completion, followed by a failure toast.
                try {
                    if (!(ViewImageActivity.this.mProgressDialog == null || !ViewImageActivity.this.mProgressDialog.isShowing())) {
                        ViewImageActivity.this.mProgressDialog.dismiss();
                    }
                } catch (Exception ignored) {
                } catch (Throwable th) {
                    ViewImageActivity.this.mProgressDialog = null;
                    throw th;
                }
                ViewImageActivity.this.mProgressDialog = null;
                Toast.makeText(ViewImageActivity.this, "Download Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void init() {
        this.mLinearShare = findViewById(R.id.shareimg);
        this.mLinearRepost = findViewById(R.id.repost);
        this.mImgDownload = findViewById(R.id.download_img);
        this.mImgPath = getIntent().getStringExtra("path");
        try {
            // Calling equals throws when the check extra is missing; the catch logs it and the
            // path test below is skipped, so the icon keeps its layout visibility.
            if (getIntent().getStringExtra("check").equals("insta")) {
                this.mLinearRepost.setVisibility(View.GONE);
                this.mLinearShare.setVisibility(View.GONE);
            } else {
                this.mLinearShare.setVisibility(View.VISIBLE);
                this.mLinearRepost.setVisibility(View.VISIBLE);
            }
            // Checks two markers only, while VideoPlayActivity also hides its button for Instore.
            if (this.mImgPath.contains("All Video Downloader/") || this.mImgPath.contains("WhatsApp/Media")) {
                this.mImgDownload.setVisibility(View.GONE);
            } else {
                this.mImgDownload.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the image is still requested when the checks above fail.
        Glide.with(this).load(this.mImgPath).into((ImageView) findViewById(R.id.img));

        findViewById(R.id.back).setOnClickListener(new ViewImageBackClickListener(this));
        mLinearShare.setOnClickListener(new ViewImageShareClickListener(this));
        mLinearRepost.setOnClickListener(new ViewImageRepostClickListener(this));

        this.mImgDownload.setOnClickListener(new ViewImageDownloadClickListener(this));
    }


    /**
     * Same bit handling as in VideoPlayActivity, with the clear written as an XOR.
     */
    private void setWindowFlag(int flag, boolean on) {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        if (on) {
            attributes.flags = flag | attributes.flags;
        } else {
            // flag ^ -1 flips every bit, the same as ~flag. For example, flag = 4 clears only bit 2
            // and keeps the rest.
            attributes.flags = (flag ^ -1) & attributes.flags;
        }
        window.setAttributes(attributes);
    }

    private void transparentStatusAndNavigation() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The translucent-status flag has to be off for the transparent colour below to show.
        setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().setStatusBarColor(0);
    }

    
    public String getMimeType(String str) {
        // For photo.jpg the extension is jpg and the map returns image/jpeg; an extension the map
        // does not know gives null.
        String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(str);
        return fileExtensionFromUrl != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl) : null;
    }

    @Override
    public void onBackPressed() {
        // Closes straight away, with no player to consult first.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window setup comes first, then the layout, then init, which needs the layout's views.
        transparentStatusAndNavigation();
        setContentView(R.layout.activity_view_image);
        init();
    }
}
