package app.whatsapp.status;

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

/**
 * Lists WhatsApp statuses in a three-column grid. API 30 and later read them through the saved
 * document tree URI, earlier versions through File paths.
 */
public class StatusFragment extends d.o.b.m_2
{
    public static final int INITIAL_POSITION = 0;
    public ArrayList<MediaItem> mediaItems;
    public Context context;
    /**
     * Fixed to NoOpRefreshCallback by the constructor, so adapters built here get a callback that
     * does nothing.
     */
    public final RefreshCallback refreshListener;
    public String savedWhatsappPath;
    public WhatsappPicturesAdapter adapter;
    public MediaItemMarker options;
    public LinearLayout emptyView;
    public RecyclerView recyclerView;

    @Override
    public void P0(boolean z) {
        super.P0(z);

        if (this.Q == null)
            return;

        if (z) {
            if (this.k >= 7) {
                n0();
            }

        }
    }
    @Override
    public void n0() {



        this.O = true;

        if(!this.S)
            return;

        // An empty lastPath loads nothing here, unlike LocalDownloadsFragment, where "" matches
        // every file.
        if (!ViewerState.lastPath.equals("")) {
            if (ViewerState.lastPath.equals("all")) {
                loadStatuses();
            } else {
                loadStatusesByExtension(ViewerState.lastPath);
            }
        }

    }
    /**
     * context must already be set by T, or this throws. savedWhatsappPath is "" when no tree URI
     * was stored.
     */
    public void r0(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.llhelp).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.savedWhatsappPath = this.context.getSharedPreferences("whatsapp_pref", 0).getString("whatsapp", "");

        recyclerView = view.findViewById(R.id.rv_status);
        emptyView = view.findViewById(R.id.llhelp);
        this.options = Activity_Whatsapp_Status.instance;
        this.recyclerView.setHasFixedSize(true);

    }

    /**
     * Keeps the context for r0 and for the adapters built after loading.
     */
    public void T(Context context) {
        super.T(context);
        this.context = context;
    }

    @SuppressLint("ResourceType")
    public void loadStatuses() {
        mediaItems = new ArrayList<>();

        String folderPath = "";
        // The older location wins when it exists. On API 30 and later the tree URI is what gets
        // listed, but only if one of these folders exists.
        File statusesDirOld = new File("/storage/emulated/0/WhatsApp/Media/.Statuses/");
        if (statusesDirOld.exists()) {
            folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
        } else {
            folderPath = "/storage/emulated/0/Android/Media/com.whatsapp/Whatsapp/Media/.Statuses/";
        }

        if (new File(folderPath).exists()) {
            final File[] files = new File(folderPath).listFiles();
            final String[] path = {""};
            String finalFolderPath = folderPath;
            AsyncTask asyncTask = new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] objects) {
                    Void[] params = (Void[]) objects;

                    // API 30 and later list through the document tree URI in savedWhatsappPath
                    // instead of File paths.
                    if (Build.VERSION.SDK_INT >= 30) {
                        if (mediaItems.size() > 0) {
                            mediaItems.clear();
                        }
                        try {
                            // A null result makes the loop throw. The catch below then leaves the
                            // list empty and the empty view is shown.
                            d.m.a.a[] documentFiles = listDocumentFiles(StatusFragment.this);
                            for (d.m.a.a document : documentFiles) {
                                // Entries whose b() string contains ".nomedia" or is empty are
                                // skipped. That string serves as both path and title.
                                if (!document.b().toString().contains(".nomedia")) {
                                    if(!document.b().toString().equals("")) {
                                        MediaItem mediaItem = new MediaItem(document.b().toString(), document.b().toString(), 0);
                                        mediaItems.add(mediaItem);
                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        if (mediaItems.size() > 0) {
                            mediaItems.clear();
                        }
                        if (files != null && files.length > 0) {
                            for (File file : files) {
                                // Only ".jpg", "gif" and ".mp4" names are taken here; ".png" is
                                // not.
                                if (file.getName().endsWith(".jpg") || file.getName().endsWith("gif") || file.getName().endsWith(".mp4")) {
                                    // File.toString drops the trailing separator, so exactly one
                                    // slash joins folder and name.
                                    path[0] = new File(finalFolderPath) + "/" + file.getName();

                                    MediaItem mediaItem = new MediaItem(path[0], file.getName().substring(0,file.getName().length() - 4), 0);

                                    mediaItems.add(mediaItem);
                                    // The whole list is reversed after every add. Files A, B, C
                                    // end up as C, A, B, not C, B, A.
                                    Collections.reverse(mediaItems);
                                }
                            }
                        }
                    }
                    return null;
                }

                protected void onPostExecute(Object o) {
                    super.onPostExecute((Void) o);


                    try {
                        if (StatusFragment.this.recyclerView != null) {

                            // True exactly when the list is non-empty.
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
            // The list is hidden and the empty view shown only when recyclerView exists.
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
    public String folderPath;

    // Lists the children of the saved WhatsApp tree directory; null when it cannot be listed
    static d.m.a.a[] listDocumentFiles(StatusFragment statusFragment) {

        Context context = statusFragment.context;
        // getTreeDocumentId throws when savedWhatsappPath does not parse to a tree URI. The
        // callers catch it.
        Uri treeUri = Uri.parse(statusFragment.savedWhatsappPath);
        Cursor cursor = null;

        d.m.a.a[] result = null;
        Uri documentUri = DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri));
        d.m.a.c_2 treeDocument = new d.m.a.c_2(null, context, documentUri);
        // Children are listed only when all three d.j.b.f_2 checks pass and the type is the
        // directory MIME type; otherwise the result stays null.
        if (d.j.b.f_2.r(context, documentUri)
                && "vnd.android.document/directory".equals(d.j.b.f_2.x(treeDocument.a, treeDocument.b))
                && d.j.b.f_2.e(treeDocument.a, treeDocument.b) && d.j.b.f_2.f(treeDocument.a, treeDocument.b)) {
            ContentResolver resolver = treeDocument.a.getContentResolver();
            Uri parentUri = treeDocument.b;
            Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(parentUri, DocumentsContract.getDocumentId(parentUri));
            ArrayList<Uri> childUris = new ArrayList<>();
            try {
                // Only document_id is read, and each id becomes a document URI under the same
                // tree.
                cursor = resolver.query(childrenUri, new String[]{"document_id"}, null, null, null);
                while (cursor.moveToNext()) {
                    String documentId = cursor.getString(0);
                    childUris.add(DocumentsContract.buildDocumentUriUsingTree(treeDocument.b, documentId));
                }
            } catch (Exception e) {
                // A failed query is only logged. Rows read before the failure are kept, so the
                // result is shorter or empty but not null.
                Log.w("DocumentFile", "Failed query: " + e);
            } finally {
                d.m.a.c_2.c(cursor);
            }
            Uri[] documentUris = childUris.toArray(new Uri[childUris.size()]);
            result = new d.m.a.a[documentUris.length];
            for (int i = 0; i < documentUris.length; i++) {
                result[i] = new d.m.a.c_2(treeDocument, treeDocument.a, documentUris[i]);
            }
        }
        return result;
    }

    public StatusFragment() {
        super();
        this.refreshListener = NoOpRefreshCallback.INSTANCE;
    }

    @SuppressLint("ResourceType")
    public void loadStatusesByExtension(final String extension) {
        mediaItems = new ArrayList<>();
        folderPath = "";
        File statusesDirOld = new File("/storage/emulated/0/WhatsApp/Media/.Statuses/");
        if (statusesDirOld.exists()) {
            folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses/";
        } else {
            folderPath = "/storage/emulated/0/Android/Media/com.whatsapp/Whatsapp/Media/.Statuses/";
        }
        File f = new File(folderPath);
        final String[] path = {""};
        if (f.exists()) {
            final File[] files = f.listFiles();

            AsyncTask asyncTask = new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] objects) {
                    Void[] params = (Void[]) objects;

                    if (Build.VERSION.SDK_INT >= 30) {

                        if (mediaItems.size() > 0) {
                            mediaItems.clear();
                        }
                        try {
                            d.m.a.a[] documentFiles = listDocumentFiles(StatusFragment.this);
                            for (d.m.a.a document : documentFiles) {
                                if (!document.b().toString().contains(".nomedia")) {
                                    if(!document.b().toString().equals("")) {

                                            // For tree URIs the last path segment is the document
                                            // id, which ends with the file name, so the suffix
                                            // test matches on the name.
                                            if (document.b().getLastPathSegment().endsWith(extension)) {

                                                MediaItem media = new MediaItem(document.b().toString(), document.b().toString(), 0);
                                                mediaItems.add(media);
                                            }

                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    else {
                        if (mediaItems.size() > 0) {
                            mediaItems.clear();
                        }
                        if (files != null && files.length > 0) {
                            for (File file : files) {
                                if (file.getName().endsWith(extension)) {

                                    // folderPath already ends with "/", so the name is appended
                                    // directly. The field is read when the task runs.
                                    path[0] = folderPath + file.getName();
                                    MediaItem mediaItem = new MediaItem(path[0], file.getName().substring(0,file.getName().length() - 4), 0);
                                    mediaItems.add(mediaItem);
                                    // Reversed after every add, as in loadStatuses: A, B, C end up
                                    // as C, A, B.
                                    Collections.reverse(mediaItems);
                                }
                            }
                        }
                    }
                    return null;
                }

                protected void onPostExecute(Object o) {
                    super.onPostExecute((Void) o);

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
                if (emptyView != null) {
                    emptyView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Only inflates; the views are looked up in r0.
     */
    public View Z(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wp_home, container, false);
    }
}
