/*
 * Shows WhatsApp status media in a three-column grid, or a help view when there is none. onAttach
 * keeps the context. onViewCreated reads the saved tree URI string and binds the views. onResume
 * loads every status or a single suffix, depending on ViewerState.lastPath, and loads nothing
 * while lastPath is empty. On Android 11 (R) and later, entries come from the saved document tree
 * through listDocumentFiles. Earlier versions list the .Statuses folder on external storage
 * directly. As in the downloads list, each load publishes a new list, and a task whose list is no
 * longer current drops its UI update.
 */
package app.whatsapp.status;

import androidx.fragment.app.Fragment;
import androidx.documentfile.provider.DocumentFile;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_Whatsapp_Status;

public class StatusFragment extends Fragment
{
    public static final int INITIAL_POSITION = 0;
    /**
     * The latest load's list; each task's onPostExecute compares its own list with this reference
     * before touching the views.
     */
    public ArrayList<MediaItem> mediaItems;
    /**
     * Set in onAttach and used both for preferences and for building adapters and layouts.
     */
    public Context context;
    /**
     * Always the no-op callback set by the constructor; it is handed to each
     * WhatsappPicturesAdapter.
     */
    public final RefreshCallback refreshListener;
    /**
     * The tree URI string saved under "whatsapp" in "whatsapp_pref", or "" if none was saved. It
     * is read in onViewCreated and parsed in listDocumentFiles.
     */
    public String savedWhatsappPath;
    public WhatsappPicturesAdapter adapter;
    public MediaItemMarker options;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;

    @Override
    public void setUserVisibleHint(boolean z) {
        super.setUserVisibleHint(z);

        // No view yet means recyclerView and emptyView are unbound, so there is nothing to
        // refresh.
        if (getView() == null)
            return;

        if (z) {
            // Becoming visible while already resumed does not go through the lifecycle, so the
            // reload is triggered here.
            if (isResumed()) {
                onResume();
            }

        }
    }
    @Override
    public void onResume() {



        super.onResume();

        // A resumed page that is not visible waits until setUserVisibleHint triggers the load.
        if(!getUserVisibleHint())
            return;

        // An empty lastPath loads nothing. "all" loads every status, and any other value is a
        // suffix filter.
        if (!ViewerState.lastPath.equals("")) {
            if (ViewerState.lastPath.equals("all")) {
                loadStatuses();
            } else {
                loadStatusesByExtension(ViewerState.lastPath);
            }
        }

    }
    public void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.llhelp).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Relies on onAttach having set context, which the fragment lifecycle does before
        // onViewCreated.
        this.savedWhatsappPath = this.context.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getString("whatsapp", "");

        recyclerView = view.findViewById(R.id.rv_status);
        emptyView = view.findViewById(R.id.llhelp);
        this.options = Activity_Whatsapp_Status.instance;
        this.recyclerView.setHasFixedSize(true);

    }

    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @SuppressLint("ResourceType")
    public void loadStatuses() {
        final ArrayList<MediaItem> items = new ArrayList<>();
        mediaItems = items;

        String folderPath = "";
        // The older WhatsApp folder is used when it exists; otherwise the path under Android/media
        // is used.
        File statusesDirOld = new File(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses/");
        if (statusesDirOld.exists()) {
            folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
        } else {
            folderPath = Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/";
        }

        // Even on Android 11 and later, where the tree URI supplies the entries, the task runs
        // only if this folder exists as a File. Otherwise the else branch shows the help view.
        if (new File(folderPath).exists()) {
            // Listed up front, but used only by the pre-R branch, which checks it for null.
            final File[] files = new File(folderPath).listFiles();
            final String[] path = {""};
            String finalFolderPath = folderPath;
            AsyncTask asyncTask = new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] objects) {
                    Void[] params = (Void[]) objects;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (items.size() > 0) {
                            items.clear();
                        }
                        try {
                            // If the tree can't be listed, this returns null. Looping over it then
                            // throws, and the catch leaves items empty, so the help view is shown.
                            DocumentFile[] documentFiles = listDocumentFiles(StatusFragment.this);
                            for (DocumentFile document : documentFiles) {
                                // Entries are filtered by the text of their URI: anything
                                // containing ".nomedia" is skipped.
                                if (!document.getUri().toString().contains(".nomedia")) {
                                    if(!document.getUri().toString().equals("")) {
                                        // Both the path and the title are the full document URI
                                        // string.
                                        MediaItem mediaItem = new MediaItem(document.getUri().toString(), document.getUri().toString(), 0);
                                        items.add(mediaItem);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        if (items.size() > 0) {
                            items.clear();
                        }
                        if (files != null && files.length > 0) {
                            for (File file : files) {
                                // Accepts names ending in .jpg, .mp4, or just "gif" with no dot
                                // required; .png is not listed here.
                                if (file.getName().endsWith(".jpg") || file.getName().endsWith("gif") || file.getName().endsWith(".mp4")) {
                                    path[0] = new File(finalFolderPath) + "/" + file.getName();

                                    // Drops the last four characters: "status.mp4" becomes
                                    // "status".
                                    MediaItem mediaItem = new MediaItem(path[0], file.getName().substring(0,file.getName().length() - 4), 0);

                                    items.add(mediaItem);
                                }
                            }
                            // The whole list is reversed once after loading. Files A, B, C
                            // end up as C, B, A.
                            Collections.reverse(items);
                        }
                    }
                    return null;
                }

                protected void onPostExecute(Object o) {
                    super.onPostExecute((Void) o);
                    // A newer load replaced mediaItems, so this result is discarded.
                    if (items != mediaItems)
                        return;


                    try {
                        if (StatusFragment.this.recyclerView != null) {

                            // True only when at least one entry survived the filters.
                            if (mediaItems.toArray().length > 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);

                                // A fresh adapter and grid are built on each load, with the no-op
                                // refresh callback.
                                adapter = new WhatsappPicturesAdapter(context, mediaItems, refreshListener, options);
                                recyclerView.setAdapter(adapter);
                                GridLayoutManager gridLayout = new GridLayoutManager(context, 3);
                                recyclerView.setLayoutManager(gridLayout);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            };
            asyncTask.execute(new Void[0]);

        } else {
            // When the folder is missing, both views are switched only if recyclerView is bound.
            // emptyView is bound in the same step, in onViewCreated.
            try {
                if (recyclerView != null){
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
    /**
     * Written by loadStatusesByExtension and read by its background task when building paths;
     * loadStatuses uses a local copy instead.
     */
    public String folderPath;

    // Lists the children of the saved WhatsApp tree directory; null when it cannot be listed
    static DocumentFile[] listDocumentFiles(StatusFragment statusFragment) {

        Context context = statusFragment.context;
        Uri treeUri = Uri.parse(statusFragment.savedWhatsappPath);
        Cursor cursor = null;

        DocumentFile[] result = null;
        // Turns the tree URI into the document URI of the tree's root, using the tree's own
        // document ID.
        Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
        DocumentFile treeDocument = DocumentFile.fromTreeUri(context, documentUri);
        // Children are listed only when the URI is a document URI and the tree document is a
        // readable, existing directory; otherwise the result stays null.
        if (DocumentsContract.isDocumentUri(context, documentUri)
                && treeDocument.isDirectory()
                && treeDocument.canRead() && treeDocument.exists()) {
            ContentResolver resolver = context.getContentResolver();
            Uri parentUri = treeDocument.getUri();
            // Builds the URI that lists the children of the root document within the same tree.
            Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(parentUri, DocumentsContract.getDocumentId(parentUri));
            ArrayList<Uri> childUris = new ArrayList<>();
            try {
                // Only the document_id column is queried. Each ID is rebuilt into a child document
                // URI under the tree.
                cursor = resolver.query(childrenUri, new String[]{"document_id"}, null, null, null);
                while (cursor.moveToNext()) {
                    String documentId = cursor.getString(0);
                    childUris.add(DocumentsContract.buildDocumentUriUsingTree(treeDocument.getUri(), documentId));
                }
            } catch (Exception e) {
                // A failed query is only logged. Any children collected so far are kept, so the
                // result is a possibly empty array rather than null.
                Log.w("DocumentFile", "Failed query: " + e);
            } finally {
                if (cursor != null) cursor.close();
            }
            Uri[] documentUris = childUris.toArray(new Uri[childUris.size()]);
            result = new DocumentFile[documentUris.length];
            for (int i = 0; i < documentUris.length; i++) {
                // Each child becomes a tree-backed DocumentFile, in the order the provider
                // returned them.
                result[i] = DocumentFile.fromTreeUri(context, documentUris[i]);
            }
        }
        return result;
    }

    public StatusFragment() {
        super();
        // Sets the final refresh callback to the shared no-op instance, so adapters built here
        // never trigger a reload.
        this.refreshListener = NoOpRefreshCallback.noOp;
    }

    @SuppressLint("ResourceType")
    public void loadStatusesByExtension(final String extension) {
        final ArrayList<MediaItem> items = new ArrayList<>();
        mediaItems = items;
        folderPath = "";
        File statusesDirOld = new File(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/.Statuses/");
        if (statusesDirOld.exists()) {
            folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
        } else {
            folderPath = Environment.getExternalStorageDirectory() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/";
        }
        File f = new File(folderPath);
        final String[] path = {""};
        if (f.exists()) {
            final File[] files = f.listFiles();

            AsyncTask asyncTask = new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] objects) {
                    Void[] params = (Void[]) objects;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

                        if (items.size() > 0) {
                            items.clear();
                        }
                        try {
                            DocumentFile[] documentFiles = listDocumentFiles(StatusFragment.this);
                            for (DocumentFile document : documentFiles) {
                                if (!document.getUri().toString().contains(".nomedia")) {
                                    if(!document.getUri().toString().equals("")) {

                                            // For a document URI the last path segment is its
                                            // document ID, and the suffix is tested against that
                                            // ID.
                                            if (document.getUri().getLastPathSegment().endsWith(extension)) {

                                                MediaItem media = new MediaItem(document.getUri().toString(), document.getUri().toString(), 0);
                                                items.add(media);
                                            }

                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    else {
                        if (items.size() > 0) {
                            items.clear();
                        }
                        if (files != null && files.length > 0) {
                            for (File file : files) {
                                // A case-sensitive suffix match: "mp4" matches "a.mp4" but not
                                // "a.MP4".
                                if (file.getName().endsWith(extension)) {

                                    // folderPath already ends with "/", so the name is appended
                                    // directly.
                                    path[0] = folderPath + file.getName();
                                    // Always trims four characters, whatever the suffix length:
                                    // "a.jpeg" becomes "a.".
                                    MediaItem mediaItem = new MediaItem(path[0], file.getName().substring(0,file.getName().length() - 4), 0);
                                    items.add(mediaItem);
                                }
                            }
                            // Reversed once after loading, as in loadStatuses: A, B, C end up
                            // as C, B, A.
                            Collections.reverse(items);
                        }
                    }
                    return null;
                }

                protected void onPostExecute(Object o) {
                    super.onPostExecute((Void) o);
                    // Stale results from an older load are dropped here.
                    if (items != mediaItems)
                        return;

                    try {
                        if (StatusFragment.this.recyclerView != null) {

                            if (mediaItems.toArray().length > 0) {
                                recyclerView.setVisibility(View.VISIBLE);
                                emptyView.setVisibility(View.GONE);

                                adapter = new WhatsappPicturesAdapter(context, mediaItems, refreshListener, options);
                                recyclerView.setAdapter(adapter);
                                GridLayoutManager gridLayout = new GridLayoutManager(context, 3);
                                recyclerView.setLayoutManager(gridLayout);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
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
                // Each view is null-checked on its own, so this works even before both are bound.
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
                if (recyclerView != null) {
                    recyclerView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; the views are looked up in onViewCreated.
        return inflater.inflate(R.layout.fragment_wp_home, container, false);
    }
}
