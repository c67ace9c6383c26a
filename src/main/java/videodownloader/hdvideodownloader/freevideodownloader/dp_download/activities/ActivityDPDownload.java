/*
 * Lists the JPEG files saved in the app's own folder under the public Downloads directory, newest
 * first, and shows them through FileAdapter. Path collection happens once in onCreate, before the
 * adapter is built on the same list, and a tap is passed to ImagePagerOpener.
 */
package videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.dp.listeners.ActivityBackListener;
import app.dp.listeners.ImagePagerOpener;
import app.ui.adapter.FileAdapter;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.utils.WrapperLinearLayoutManager;

/**
 * The saved profile pictures (the folder PhotoSaver writes to), newest first. A tap opens the
 * pager; each row can be shared or deleted.
 */
public class ActivityDPDownload extends AppCompatActivity {

    public ArrayList<String> imagePaths = new ArrayList<>();
    public FileAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dp_download);
        ((TextView) findViewById(R.id.title)).setText(getString(R.string.strDpSaved));
        findViewById(R.id.back).setOnClickListener(new ActivityBackListener(ActivityDPDownload.this));
        // The folder is Downloads, then the app name, then "All Photos".
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator
                + getString(R.string.app_name) + File.separator + "All Photos");
        // listFiles gives null when the folder is missing or unreadable, and the list then stays
        // empty.
        File[] files = folder.listFiles();
        if (files != null) {
            // Sorts by modification time, descending, so the newest file is first.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                // Folders and files without the .jpg suffix are skipped, and the match is
                // case-sensitive.
                if (file.isFile() && file.getName().endsWith(".jpg")) {
                    imagePaths.add(file.getAbsolutePath());
                }
            }
        }
        // The empty text is shown only when no image was found.
        findViewById(R.id.empty_text).setVisibility(imagePaths.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new WrapperLinearLayoutManager(this));
        adapter = new FileAdapter(this, imagePaths);
        adapter.clickListener = new ImagePagerOpener(ActivityDPDownload.this);
        recyclerView.setAdapter(adapter);
    }
}
