/*
 * Loads the device's JPEG and PNG images, and GIFs when the "gif" argument is set, from the media
 * store on a background task. It groups them into folders, with an "All Photos" entry first. One
 * directories list is shared by the photo grid adapter and the folder popup adapter. Choosing a
 * folder in the popup sets the grid adapter's folderIndex and refreshes it. Arguments also set the
 * column count (default 3), whether the camera item shows (default true) and the "origin" list
 * given to the grid adapter.
 */
package app.gallery.picker.ui.fragment;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.gallery.picker.adapter.DirectoryAdapter;
import app.gallery.picker.adapter.PhotoGalleryAdapter;
import app.gallery.picker.model.Directory;

import videodownloader.hdvideodownloader.freevideodownloader.R;

/**
 * Photo grid of the picker. It reads the device's images from the media store, groups them by
 * folder (the first folder holds all photos) and lets the folder button switch between them.
 */
public class ImagePickerFragment extends Fragment {
    public PhotoGalleryAdapter photoGridAdapter;
    public DirectoryAdapter directoryAdapter;
    /**
     * Both adapters hold this same list, and it is only refilled in place (clear then addAll), so
     * their references stay valid.
     */
    public final List<Directory> directories = new ArrayList<>();
    public RequestManager imageLoader;
    public ListPopupWindow folderPopup;
    public TextView folderButton;
    public boolean showGif;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments fall back to an empty bundle, so every option takes its default.
        Bundle arguments = getArguments() == null ? new Bundle() : getArguments();
        showGif = arguments.getBoolean("gif", false);
        imageLoader = Glide.with(this);
        photoGridAdapter = new PhotoGalleryAdapter(requireContext(), imageLoader, directories,
                arguments.getStringArrayList("origin"), arguments.getInt("column", 3));
        photoGridAdapter.showCameraItem = arguments.getBoolean("camera", true);
        directoryAdapter = new DirectoryAdapter(imageLoader, directories);
        // The load starts in onCreate, before any view exists, which is why onPostExecute checks
        // folderButton for null.
        new LoadDirectoriesTask().execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_picker, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_photos);
        // spanCount comes from the "column" argument given to the adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), photoGridAdapter.spanCount));
        recyclerView.setAdapter(photoGridAdapter);
        folderButton = view.findViewById(R.id.button_folder);
        folderPopup = new ListPopupWindow(requireContext());
        folderPopup.setAnchorView(folderButton);
        folderPopup.setAdapter(directoryAdapter);
        folderPopup.setModal(true);
        folderPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                selectDirectory(position);
            }
        });
        folderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup stays closed until a load has delivered; after any load the list holds
                // at least the All Photos entry.
                if (!directories.isEmpty()) {
                    folderPopup.show();
                }
            }
        });
        return view;
    }

    public void selectDirectory(int position) {
        folderPopup.dismiss();
        // Position 0 is All Photos, so popup positions and directories indexes match one to one.
        photoGridAdapter.folderIndex = position;
        if (folderButton != null) {
            folderButton.setText(directories.get(position).name);
        }
        photoGridAdapter.notifyDataSetChanged();
    }

    /**
     * Groups the media store's images by bucket, newest first; the first directory holds every
     * photo.
     */
    public static List<Directory> queryDirectories(ContentResolver resolver, boolean showGif) {
        List<Directory> result = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED};
        // With showGif a third placeholder is added, matching the three-value args array below.
        // The number of placeholders and of values must stay equal.
        String selection = MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?"
                + (showGif ? " or " + MediaStore.Images.Media.MIME_TYPE + "=?" : "");
        String[] args = showGif ? new String[]{"image/jpeg", "image/png", "image/gif"} : new String[]{"image/jpeg", "image/png"};
        // Rows come newest first, so the first photo met in each bucket is its newest and becomes
        // its cover.
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, args,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        Directory all = new Directory();
        all.id = "ALL";
        all.name = "All Photos";
        result.add(all);
        // A null cursor yields only the empty All Photos folder.
        if (cursor == null) {
            return result;
        }
        try {
            while (cursor.moveToNext()) {
                int id = cursor.getInt(0);
                String path = cursor.getString(1);
                // Rows with no path, or whose file no longer exists, are skipped and added to no
                // folder.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                // This is a probe object: Directory.equals compares only id, so indexOf finds an
                // existing bucket by BUCKET_ID alone.
                Directory directory = new Directory();
                directory.id = cursor.getString(2);
                directory.name = cursor.getString(3);
                // For example, rows from buckets A, B, A give [ALL, A, B], and the third row's
                // photo joins the existing A.
                int index = result.indexOf(directory);
                if (index < 0) {
                    directory.coverPath = path;
                    // dateAdded is that of the bucket's newest photo.
                    directory.dateAdded = cursor.getLong(4);
                    result.add(directory);
                } else {
                    directory = result.get(index);
                }
                directory.addPhoto(id, path);
                all.addPhoto(id, path);
            }
        } finally {
            cursor.close();
        }
        // The combined folder's cover is the newest photo of all, set only when some photo was
        // found; otherwise coverPath stays null.
        if (!all.photos.isEmpty()) {
            all.coverPath = all.photos.get(0).path;
        }
        return result;
    }

    public class LoadDirectoriesTask extends AsyncTask<Void, Void, List<Directory>> {
        /**
         * The resolver is taken when the task is created, on the main thread, so doInBackground
         * needs no context.
         */
        public final ContentResolver resolver = requireContext().getContentResolver();

        @Override
        public List<Directory> doInBackground(Void... voids) {
            // The query and the per-file existence checks run off the main thread.
            return queryDirectories(resolver, showGif);
        }

        @Override
        public void onPostExecute(List<Directory> result) {
            // The shared list is refilled on the main thread, and then both adapters are told.
            directories.clear();
            directories.addAll(result);
            photoGridAdapter.notifyDataSetChanged();
            directoryAdapter.notifyDataSetChanged();
            if (folderButton != null && !directories.isEmpty()) {
                // folderIndex may point past the new list, and then the button names the first
                // folder instead. For example, index 4 with three folders shows All Photos.
                folderButton.setText(directories.get(photoGridAdapter.folderIndex < directories.size() ? photoGridAdapter.folderIndex : 0).name);
            }
        }
    }
}
