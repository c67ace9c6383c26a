/*
 * Downloads the file at the image viewer's imagePath into the Download/Instore/All Video
 * Downloader folder, under the name held in ViewerState.mimeType. It first shows a non-cancelable
 * progress dialog stored on the viewer. It then builds a download request, attaches its listeners
 * and starts it.
 */
package app.download.listeners;

import android.app.ProgressDialog;
import android.os.Environment;
import android.view.View;

import app.whatsapp.status.ViewerState;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;
import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_ViewDownloadedImage;

// StartImageDownloadListener.java — downloads the viewed file while showing a progress dialog

public final class StartImageDownloadListener implements View.OnClickListener {
    public final Activity_ViewDownloadedImage activity;

    @Override
    public final void onClick(View v) {
        Activity_ViewDownloadedImage viewer = this.activity;
        // imagePath is given to the request builder as the address to fetch.
        String filePath = viewer.imagePath;
        String destinationPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/Instore/All Video Downloader";
        // The saved name comes from shared state and must be set beforehand; PlayVideoListener is
        // one place that sets it.
        String fileName = ViewerState.mimeType;

        // The dialog is kept on the viewer so code holding the viewer can update or close it.
        // Because it is not cancelable, back presses do not hide it during the download.
        ProgressDialog progressDialog = (viewer.progressDialog = new ProgressDialog(viewer));
        progressDialog.setMessage("Downloading...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        DownloadRequestBuilder target = new DownloadRequestBuilder(filePath, destinationPath, fileName);
        DownloadRequest request = new DownloadRequest(target);
        // Start and pause callbacks are shared no-op singletons, while the progress and completion
        // callbacks get the viewer.
        request.setOnStartOrResumeListener(ImageDownloadCompleteListener.INSTANCE);
        request.setOnPauseListener(ImageDownloadPauseListener.INSTANCE);
        request.setOnProgressListener(new DownloadProgressListener(viewer));
        // start takes the completion listener and begins the download, so every other listener is
        // attached before it.
        request.start(new DownloadCompleteListener(viewer));
    }

    public StartImageDownloadListener(Activity_ViewDownloadedImage viewer) {
        this.activity = viewer;
    }
}
