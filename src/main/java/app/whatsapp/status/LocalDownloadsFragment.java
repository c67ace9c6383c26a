/*
 * Lists the app's own downloads from one fixed folder under external storage in a three-column
 * grid, or shows a help view when there is nothing to show. onCreateView binds the views and takes
 * the marker options from Activity_Whatsapp_Status.instance. onResume picks the filter from the
 * shared ViewerState.lastPath: "all" lists every supported type, and any other value is used as a
 * file-name suffix. setUserVisibleHint re-runs onResume when the page becomes visible while
 * already resumed. Each load publishes a fresh list, scans on an AsyncTask, and applies the result
 * on the UI thread only if that list is still the current one.
 */
package app.whatsapp.status;

import android.os.Environment;
import androidx.fragment.app.Fragment;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_Whatsapp_Status;

public class LocalDownloadsFragment extends Fragment implements RefreshCallback
{
    public static final int INITIAL_POSITION = 0;
    /**
     * Holds the list from the latest load. Each task compares its own list with this reference and
     * drops its result if a newer load has replaced it.
     */
    public ArrayList<MediaItem> mediaItems;
    /**
     * Passed on to every SavedMediaAdapter built by the load methods.
     */
    public MediaItemMarker options;
    public SavedMediaAdapter adapter;


    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);

        // With no view, onCreateView hasn't run yet and recyclerView and emptyView are still null,
        // so there is nothing to refresh.
        if (getView() == null)
            return;

        if (z) {
            // A visibility change does not go through the lifecycle, so onResume is called
            // directly to reload with the current filter.
            if (isResumed()){
                onResume();
            }

        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloads_wp, container, false);
        view.findViewById(R.id.llhelp).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        recyclerView = view.findViewById(R.id.rv_status);
        emptyView = view.findViewById(R.id.llhelp);
        this.recyclerView.setHasFixedSize(true);
        this.options = Activity_Whatsapp_Status.instance;
        return view;
    }

    public void onResume() {
        super.onResume();
        // A page that is resumed but not visible skips loading; it loads later through
        // setUserVisibleHint.
        if(!getUserVisibleHint())
            return;
        // lastPath is either "all" or a suffix such as ".mp4", which is matched with endsWith.
        if (ViewerState.lastPath.equals("all")) {
            loadAllDownloads();
        } else {
            loadDownloadsByExtension(ViewerState.lastPath);
        }
    }

    public void loadAllDownloads() {
        final ArrayList<MediaItem> items = new ArrayList<>();
        // The list is published before the task starts, so any scan that is still running sees in
        // onPostExecute that its result is out of date.
        this.mediaItems = items;

        File f =new File(Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/");

        final String[] path = {""};
        if (f.exists()) {
            final File[] listed = f.listFiles();
            // listFiles gives null when the folder can't be read. The empty array lets the sort
            // and the loop run with no entries.
            final File[] files = listed != null ? listed : new File[0];
            // The sort happens before the scan, so items keep the comparator's order.
            Arrays.sort(files, LastModifiedComparator.byModified);
            AsyncTask asyncTask = new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] objects) {
                    Void[] params = (Void[]) objects;
                    for (File file : files) {
                        // Accepts names ending in .png, .jpg, .mp4, .m4v, or just "gif" with no
                        // dot required.
                        if (file.getName().endsWith(".png") || file.getName().endsWith(".jpg") || file.getName().endsWith("gif") || file.getName().endsWith(".mp4") || file.getName().endsWith(".m4v")) {
                            path[0] = Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/" + file.getName();
                            // The title drops the last four characters, which is a three-letter
                            // extension with its dot: "clip.mp4" becomes "clip".
                            MediaItem mediaItem = new MediaItem(path[0], file.getName().substring(0,file.getName().length() - 4), 0);
                            items.add(mediaItem);
                        }
                    }
                    return null;
                }

                protected void onPostExecute(Object o) {
                    super.onPostExecute((Void) o);
                    // Another load replaced mediaItems while this one ran, so this result is
                    // discarded and can't overwrite the newer grid.
                    if (items != mediaItems)
                        return;


                    try {
                        // recyclerView stays null until onCreateView has run.
                        if (LocalDownloadsFragment.this.recyclerView != null) {
                            if (mediaItems.size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);

                                // Each load builds a new adapter and a new three-column grid
                                // layout rather than updating the old adapter.
                                adapter = new SavedMediaAdapter(getActivity(), mediaItems, options);
                                recyclerView.setAdapter(adapter);
                                GridLayoutManager gridLayout = new GridLayoutManager(getActivity(), 3);
                                recyclerView.setLayoutManager(gridLayout);
                                emptyView.setVisibility(View.GONE);


                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };
            asyncTask.execute(new Void[0]);

        } else {
            // When the folder is missing, only the help view is made visible; the recycler view
            // keeps whatever visibility it had.
            try {
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public LinearLayout emptyView;
    public RecyclerView recyclerView;
    /**
     * Works like loadAllDownloads, but keeps only names ending in the given suffix and sorts with
     * ModifiedTimeComparator.newestFirst.
     */
    public void loadDownloadsByExtension(String extension) {
        final ArrayList<MediaItem> items = new ArrayList<>();
        mediaItems = items;
        File f =new File(Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/");

        final String[] path = {""};
        if (f.exists()) {
            final File[] listed = f.listFiles();
            final File[] files = listed != null ? listed : new File[0];
            Arrays.sort(files, ModifiedTimeComparator.newestFirst);


            AsyncTask asyncTask = new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] objects) {
                    Void[] params = (Void[]) objects;
                    for (File file : files) {
                        // A plain, case-sensitive suffix match: "mp4" matches "a.mp4" but not
                        // "a.MP4".
                        if (file.getName().endsWith(extension)) {

                            path[0] = Environment.getExternalStorageDirectory() + "/Download/Instore/All Video Downloader/" + file.getName();
                            // Always trims four characters, whatever the suffix length: "a.jpeg"
                            // becomes "a.".
                            MediaItem mediaItem = new MediaItem(path[0], file.getName().substring(0,file.getName().length() - 4), 0);
                            items.add(mediaItem);
                        }
                    }
                    return null;
                }

                protected void onPostExecute(Object o) {
                    super.onPostExecute((Void) o);
                    if (items != mediaItems)
                        return;


                    try {
                        if (LocalDownloadsFragment.this.recyclerView != null) {
                            if (mediaItems.size() == 0) {
                                emptyView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                recyclerView.setVisibility(View.VISIBLE);

                                adapter = new SavedMediaAdapter(getActivity(), mediaItems, options);
                                recyclerView.setAdapter(adapter);
                                GridLayoutManager gridLayout = new GridLayoutManager(getActivity(), 3);
                                recyclerView.setLayoutManager(gridLayout);
                                emptyView.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };
            asyncTask.execute(new Void[0]);
        } else {
            try {
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRefresh() {
        loadAllDownloads();
    }
}
