package app.stickers.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.io.FileInputStream;

import app.stickers.gallery.FrameClickListener;
import app.stickers.gallery.StickerFrameAdapter;
import app.stickers.model.StickerItem;
import app.stickers.store.StickerDatabaseHelper;
import videodownloader.hdvideodownloader.freevideodownloader.R;

/**
 * One category of the sticker store. Until its zip is downloaded it shows the category's big
 * thumbnail and a download button; once downloaded and unzipped it lists the category's stickers.
 */
public class StickerDownloadFragment extends Fragment implements FrameClickListener {
    public static int savedState;
    public String categoryName;
    public int position;
    public StickerDatabaseHelper dbHelper;
    public String zipPath;
    public String folderPath;
    public ProgressBar progressBar;
    public TextView progressText;
    public ImageView downloadIcon;
    public ImageView doneIcon;
    public ImageView pauseIcon;
    public View downloadPanel;
    public RecyclerView stickerList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker_download, container, false);
        categoryName = getArguments().getString("categoryName");
        position = getArguments().getInt("positionIs");
        dbHelper = new StickerDatabaseHelper(requireContext());
        progressBar = view.findViewById(R.id.download_progress);
        progressText = view.findViewById(R.id.download_progress_text);
        downloadIcon = view.findViewById(R.id.download_icon);
        doneIcon = view.findViewById(R.id.done_icon);
        pauseIcon = view.findViewById(R.id.pause_icon);
        downloadPanel = view.findViewById(R.id.download_panel);
        stickerList = view.findViewById(R.id.sticker_list);
        stickerList.setLayoutManager(new GridLayoutManager(getContext(), 4));
        downloadIcon.setOnClickListener(new DownloadClickListener(this));
        List<StickerItem> items = dbHelper.getStickersByCategory(categoryName);
        if (!items.isEmpty()) {
            Glide.with(this).load(items.get(0).bigThumb).into((ImageView) view.findViewById(R.id.big_thumb));
            File folder = new File(requireContext().getFilesDir().getAbsolutePath() + "/Sticker Module/" + items.get(0).categoryName + "/");
            if (folder.exists()) {
                folderPath = folder.getAbsolutePath() + "/";
                loadCategory(items.get(0).categoryName);
            }
        }
        return view;
    }

    /**
     * Lists the unzipped stickers of the category and hides the download panel.
     */
    public void loadCategory(String name) {
        File folder = new File(requireContext().getFilesDir().getAbsolutePath() + "/Sticker Module/" + name + "/");
        ArrayList<String> paths = new ArrayList<>();
        collectImages(folder, paths);
        Collections.sort(paths);
        downloadPanel.setVisibility(View.GONE);
        stickerList.setVisibility(View.VISIBLE);
        stickerList.setAdapter(new StickerFrameAdapter(requireContext(), this, paths));
    }

    public static void collectImages(File folder, List<String> paths) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collectImages(file, paths);
            } else if (name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".webp")) {
                paths.add(file.getAbsolutePath());
            }
        }
    }

    /**
     * Extracts the zip into the folder; entries that would land outside it are skipped.
     */
    public static void unzip(String zipFile, String folder) throws IOException {
        File target = new File(folder);
        target.mkdirs();
        String base = target.getCanonicalPath() + File.separator;
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(target, entry.getName());
                if (!file.getCanonicalPath().startsWith(base)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = zip.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
