/*
 * Finishes a sticker download by unpacking the zip and loading the category into the fragment.
 */
package app.stickers.download;

import com.downloader.Error;
import com.downloader.OnDownloadListener;

import android.view.View;

import java.io.File;

public class StickerDownloadCallback implements OnDownloadListener {
    public final StickerDownloadFragment fragment;

    public StickerDownloadCallback(final StickerDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadComplete() {
        try {
            // Extracts only when the target folder is absent, so an existing folder is kept as it
            // is and the zip is not unpacked again; any exception is printed and skips the reload.
            if (!new File(fragment.folderPath).exists()) {
                StickerDownloadFragment.unzip(fragment.zipPath, fragment.folderPath);
            }

            fragment.doneIcon.setVisibility(View.GONE);
            fragment.loadCategory(fragment.dbHelper.getStickersByCategory(fragment.categoryName).get(0).categoryName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Error error) {

    }
}
