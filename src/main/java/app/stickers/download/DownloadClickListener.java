/*
 * Starts downloading the sticker zip for a fragment's category when its download control is
 * clicked. It first checks for an active connection. It then takes the category name from the
 * first matching database row, derives the zip path and extraction folder from it, and checks that
 * both resolve inside the app's Sticker Module directory. Finally it stores both paths on the
 * fragment and starts a PRDownloader request whose start, pause, progress and completion callbacks
 * act on that fragment.
 */
package app.stickers.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import com.downloader.PRDownloader;
import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import java.io.File;
import java.io.IOException;

public final class DownloadClickListener implements View.OnClickListener {
    public final StickerDownloadFragment fragment;

    public DownloadClickListener(final StickerDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        boolean isNetworkAvailable = false;
        final ConnectivityManager connectivityManager = (ConnectivityManager) fragment.getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        // A null NetworkInfo means there is no active network; the user sees a toast and nothing
        // is downloaded.
        if (networkInfo != null && networkInfo.isConnected()) {
            isNetworkAvailable = true;
        }
        if (!isNetworkAvailable) {
            Toast.makeText(fragment.getActivity(), "Check Internet Connection", Toast.LENGTH_SHORT).show();
            return;
        }
        final String folder = fragment.getActivity().getFilesDir().getAbsolutePath() + "/Sticker Module";
        final File directory = new File(folder);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(fragment.getActivity().getFilesDir().getAbsolutePath());
        sb.append("/Sticker Module/");
        // get(0) needs at least one row for fragment.categoryName and throws
        // IndexOutOfBoundsException when there is none; for a category named Cats the zip path
        // ends in /Sticker Module/Cats.zip.
        sb.append(fragment.dbHelper.getStickersByCategory(fragment.categoryName).get(0).categoryName);
        sb.append(".zip");
        final StringBuilder sb2 = new StringBuilder();
        sb2.append(fragment.getActivity().getFilesDir().getAbsolutePath());
        sb2.append("/Sticker Module/");
        sb2.append(fragment.dbHelper.getStickersByCategory(fragment.categoryName).get(0).categoryName);
        sb2.append("/");
        // A name containing .. or a separator can resolve outside the directory; if either path
        // fails the check, the click ends with no download.
        if (!isInside(directory, new File(sb.toString())) || !isInside(directory, new File(sb2.toString()))) {
            return;
        }
        fragment.zipPath = sb.toString();
        fragment.folderPath = sb2.toString();
        final File folder2 = new File(fragment.folderPath);
        if (!folder2.exists()) {
            folder2.exists();
        }

        final String journeyFileURL = fragment.dbHelper
                .getStickersByCategory(fragment.categoryName)
                .get(0).zipUrl;
        final String downloadFileDir = fragment.getActivity().getFilesDir().getAbsolutePath() + "/Sticker Module/";
        final String downloadFileName = fragment.dbHelper
                .getStickersByCategory(fragment.categoryName)
                .get(0).categoryName + ".zip";

        final DownloadRequestBuilder download = PRDownloader.download(journeyFileURL, downloadFileDir, downloadFileName);
        final DownloadRequest request = download.build();
        request.setOnStartOrResumeListener(new DownloadStateCallback(fragment));
        request.setOnPauseListener(PauseListener.INSTANCE);
        request.setOnProgressListener(new DownloadProgressListener(fragment));
        // Completion is handled by StickerDownloadCallback, which reads the zipPath and folderPath
        // stored on the fragment above.
        request.start(new StickerDownloadCallback(fragment));
    }

    /**
     * Compares canonical paths, which resolve .. and symbolic links. The trailing separator stops
     * a sibling such as Sticker Module2 from matching. An IOException counts as outside.
     */
    private static boolean isInside(final File base, final File target) {
        try {
            final String basePath = base.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }
}
