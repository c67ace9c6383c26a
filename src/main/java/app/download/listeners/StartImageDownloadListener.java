package app.download.listeners;

import android.app.ProgressDialog;
import android.os.Environment;
import android.view.View;

import app.whatsapp.status.ViewerState;
import lib.downloader.request.DownloadRequest;
import lib.downloader.request.DownloadTarget;
import videodownloader.hdvideodownloader.freevideodownloader.fb_module.Activity_ViewDownloadedImage;

// StartImageDownloadListener.java — downloads the viewed file while showing a progress dialog

public final class StartImageDownloadListener implements View.OnClickListener {
    public final Activity_ViewDownloadedImage activity;

    @Override
    public final void onClick(View v) {
        Activity_ViewDownloadedImage viewer = this.activity;
        String filePath = viewer.filePath;
        String destinationPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/Instore/All Video Downloader";
        // mimeType holds a file name, set by PlayVideoListener, which is used as the saved file's
        // name.
        String fileName = ViewerState.mimeType;

        // Kept on the viewer so code holding the viewer can reach the dialog after this method
        // returns.
        ProgressDialog progressDialog = (viewer.progressDialog = new ProgressDialog(viewer));
        progressDialog.setMessage("Downloading...");
        // Not cancelable, so back cannot close it while the download runs.
        progressDialog.setCancelable(false);
        progressDialog.show();

        DownloadTarget target = new DownloadTarget(filePath, destinationPath, fileName);
        DownloadRequest request = new DownloadRequest(target);
        // Completion and pause callbacks are shared no-op singletons, while the error and start
        // callbacks get the viewer.
        request.completeListener = ImageDownloadCompleteListener.INSTANCE;
        request.pauseListener = ImageDownloadPauseListener.INSTANCE;
        request.errorListener = new DownloadErrorListener(viewer);
        request.start(new DownloadCompleteListener(viewer));
    }

    public StartImageDownloadListener(Activity_ViewDownloadedImage viewer) {
        this.activity = viewer;
    }
}
