/*
 * Keeps the viewer's file name label and its delete and download controls in step with the page
 * the user lands on. On each selection it derives a file name from the item at that position and
 * shows it. It then checks whether a file with that name exists in the app's download folder: if
 * so it shows the delete control, otherwise the download control. The scroll callbacks do nothing.
 */
package app.whatsapp.status;

import android.os.Environment;
import androidx.viewpager.widget.ViewPager;

import java.io.File;

import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_ViewWhatsappImage;

/** Updates the file name and the save/delete controls when a page is selected. */
public class ViewerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final Activity_ViewWhatsappImage activity;

    public ViewerPageChangeListener(Activity_ViewWhatsappImage activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int j) {
    }

    @Override
    public void onPageSelected(int position) {
        Activity_ViewWhatsappImage host = this.activity;

        // Nothing changes for a null or empty list.
        if (host.mediaList != null && host.mediaList.size() != 0) {
            if (host.deleteFlag.equals("del")) {
                // With the "del" flag the name is the last segment of the item path read as a
                // File.
                File file = new File(host.mediaList.get(position).path);
                host.nameText.setText(file.getName());
                File savedFile = new File(Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/", file.getName());
                if (savedFile.exists()) {
                    host.deleteLayout.setVisibility(android.view.View.VISIBLE);
                    host.downloadLayout.setVisibility(android.view.View.GONE);
                } else {
                    host.deleteLayout.setVisibility(android.view.View.GONE);
                    host.downloadLayout.setVisibility(android.view.View.VISIBLE);
                }
            } else {
                // Otherwise the name is the text after the last "%" of the path, or the whole path
                // when it has no "%". Because split drops trailing empty strings, "x%y%" yields
                // "y".
                String[] split = host.mediaList.get(position).path.split("%");
                int last = split.length - 1;
                String currFileName = split[last];
                host.nameText.setText(currFileName);
                File savedFile = new File(Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/", currFileName);
                // Only the existence of a file with that name in the download folder decides which
                // control shows.
                if (savedFile.exists()) {
                    host.deleteLayout.setVisibility(android.view.View.VISIBLE);
                    host.downloadLayout.setVisibility(android.view.View.GONE);
                } else {
                    host.deleteLayout.setVisibility(android.view.View.GONE);
                    host.downloadLayout.setVisibility(android.view.View.VISIBLE);
                }
            }
        }
    }
}
