/*
 * Lists each non-empty subfolder of Download/Instore as an album card showing a title, an item
 * count and a preview image, and may also show a native ad. onCreate styles the window, binds the
 * grid to an adapter over the still-empty albums list, and requests the ad when a unit id is
 * configured. onStart runs a new LoadAlbumsTask each time the activity becomes visible. The task
 * scans the disk on a background thread and then copies its results into albums on the UI thread,
 * where AlbumAdapter reads them directly. onDestroy releases the native ad when one is held.
 */
package videodownloader.hdvideodownloader.freevideodownloader.creation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;
import java.util.ArrayList;

import app.viewer.MediaInfo;
import app.collage.gallery.AlbumDeleteClickListener;
import app.collage.gallery.GalleryAdListener;
import app.collage.gallery.GalleryBackClickListener;
import app.collage.gallery.GalleryItemClickListener;
import app.collage.gallery.NativeAdLoadedListener;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

public class Activity_Creation_Gallery extends AppCompatActivity {
    /**
     * Rewritten on every scan from the background thread, with one slot per root entry, files and
     * empty folders included, so its indexes need not match album positions.
     */
    public String[] folderPaths;
    public GridView albumGrid;
    public AlbumAdapter adapter;
    /**
     * The same instance is AlbumAdapter.albums; it is changed only in onPostExecute, on the UI
     * thread.
     */
    public final ArrayList<MediaInfo> albums = new ArrayList();
    public CardView adCard;
    public NativeAd adView;
    public ImageView noDataImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lays the content out behind the status bar; clearing the translucent flag lets the
        // transparent colour set below apply.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        win.setAttributes(winParams);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_creation);

        this.albumGrid = (GridView) findViewById(R.id.grid);

        noDataImage = (ImageView) findViewById(R.id.llnodata);
        this.adCard = findViewById(R.id.cvadlay);
        this.adCard.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        findViewById(R.id.back).setOnClickListener(new GalleryBackClickListener(this));
        this.albumGrid.setOnItemClickListener(new GalleryItemClickListener(this));
        FrameLayout frameLayout = findViewById(R.id.adfrmlay);
        // Skips the ad request entirely when the configured native id is the empty string.
        if (!MyApplication.getAdmobNativeId().equals("")) {

            // Builds the native ad loader for the ad frame and requests an ad
            try {
                String adUnitId = MyApplication.getAdmobNativeId();
                AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(this, adUnitId);
                // The loaded-ad listener gets the frame that hosts the ad, and the ad listener
                // gets this activity.
                NativeAdLoadedListener adLoadedListener = new NativeAdLoadedListener(this, frameLayout);
                adLoaderBuilder.forNativeAd(adLoadedListener);
                GalleryAdListener adListener = new GalleryAdListener(this);
                adLoaderBuilder.withAdListener(adListener);
                AdLoader adLoader = adLoaderBuilder.build();
                // Loading is asynchronous, so a load failure reaches the ad listener instead of
                // this catch, which only covers building the request.
                adLoader.loadAd(new AdRequest.Builder().build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Starts empty; items appear only after the first LoadAlbumsTask finishes.
        AlbumAdapter adapter2 = new AlbumAdapter(this, this.albums);
        this.adapter = adapter2;
        this.albumGrid.setAdapter(adapter2);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the held native ad, if any, so it releases its resources along with the
        // activity.
        NativeAd adView = this.adView;
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // An AsyncTask instance can execute only once, so each onStart builds a fresh one; the
        // constructor ignores its argument.
        new LoadAlbumsTask(null).execute(new String[0]);
    }


    public class LoadAlbumsTask extends AsyncTask {

        public LoadAlbumsTask(GalleryAdListener unused) {
        }

        /**
         * Written only in doInBackground and read in onPostExecute, which AsyncTask runs after the
         * background work completes.
         */
        private final ArrayList<MediaInfo> found = new ArrayList<>();

        @Override
        public Object doInBackground(Object[] data) {
            try {
                // Each scan fills its own list. That list replaces the shared one on the UI thread,
                // so every onStart rebuilds it instead of appending duplicates.
                File rootDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download/Instore");
                // When the root is missing, found stays empty, so onPostExecute clears the grid
                // and shows the no-data image.
                if (rootDir.isDirectory()) {
                    File[] files = rootDir.listFiles();
                    if (files != null) {
                        Activity_Creation_Gallery.this.folderPaths = new String[files.length];
                        for (int i = 0; i < files.length; i++) {
                            Activity_Creation_Gallery.this.folderPaths[i] = files[i].getAbsolutePath();
                            // Yields null for plain files, so the condition below skips them,
                            // along with empty folders.
                            File[] entries = new File(files[i].getAbsolutePath()).listFiles();
                            if (files[i].getAbsolutePath().length() != 0 && entries != null && entries.length != 0) {
                                File thumb = null;
                                MediaInfo mi = new MediaInfo();
                                mi.filePath = files[i].getAbsolutePath();
                                mi.title = files[i].getName();
                                thumb = new File(files[i].getAbsolutePath());
                                // Despite the field name, this stores the entry count as text; a
                                // folder holding 5 files gets "5", which the adapter shows as "(5
                                // Items)".
                                mi.thumbnail = String.valueOf(thumb.listFiles().length);
                                // Each pass overwrites url, so it ends as the last entry in
                                // listFiles order, which the platform does not guarantee; that
                                // path becomes the card's preview image.
                                for (int j = 0, count = files[i].listFiles().length; j < count; j++) {
                                    mi.url = files[i].listFiles()[j].getAbsolutePath();
                                }
                                found.add(mi);
                            }
                        }
                        // onPostExecute ignores this value and reads found instead.
                        return "Executed";
                    }
                }
            } catch (Exception unused) {
            }
            return "Executed";
        }

        @Override
        public void onPostExecute(Object result) {
            // With no albums, the no-data image replaces the grid. The adapter is notified
            // after every scan.
            Activity_Creation_Gallery.this.albums.clear();
            Activity_Creation_Gallery.this.albums.addAll(found);
            Activity_Creation_Gallery.this.adapter.notifyDataSetChanged();
            if (Activity_Creation_Gallery.this.albums.size() == 0) {
                Activity_Creation_Gallery.this.noDataImage.setVisibility(View.VISIBLE);
            } else {
                Activity_Creation_Gallery.this.noDataImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Renders one card per MediaInfo in the list it shares with the activity.
     */
    public class AlbumAdapter extends BaseAdapter {
        public final Activity activity;
        public final Activity_Creation_Gallery gallery = Activity_Creation_Gallery.this;
        public final ArrayList<MediaInfo> albums;
        public final LayoutInflater inflater;

        public int getCount() {
            return this.albums.size();
        }

        public Object getItem(int i) {
            // Returns the position, not the MediaInfo; clicks on cards go to the grid's
            // GalleryItemClickListener.
            return Integer.valueOf(i);
        }

        public long getItemId(int i) {
            return (long) i;
        }

        @SuppressLint("ResourceType")
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // Inflates a fresh card on each call and never reuses the recycled view argument.
            View inflate = this.inflater.inflate(R.layout.adapter_myalbum, null, false);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.imageView);
            ImageView imageView2 = (ImageView) inflate.findViewById(R.id.imgDelete);
            TextView textView = (TextView) inflate.findViewById(R.id.albumTitle);
            TextView textView2 = (TextView) inflate.findViewById(R.id.totalImage);
            inflate.findViewById(R.id.cv).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            // Glide loads url, the last file found in the folder, as the preview image, with the
            // placeholder shown until it loads.
            Glide.with(this.activity).load((this.albums.get(position)).url).placeholder(R.drawable.placeholder).into(imageView);
            textView.setText(this.albums.get(position).title);
            textView2.setText("(" + this.albums.get(position).thumbnail + " Items)");
            // The delete listener receives this adapter and the card's position, so it can reach
            // albums and the activity.
            imageView2.setOnClickListener(new AlbumDeleteClickListener(this,position));
            return inflate;
        }

        public AlbumAdapter(Activity activity, ArrayList<MediaInfo> albums) {
            this.activity = activity;
            this.albums = albums;
            this.inflater = LayoutInflater.from(activity);
        }
    }
}
