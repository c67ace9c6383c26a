/*
 * Shows the entries of one folder under Download/Instore on external storage as a grid, with open,
 * share and delete actions on each cell. onCreate reads the folder name from the "Name" intent
 * extra, sorts the folder's entries with NewestFirstComparator, and collects their absolute paths
 * in photoPaths. It then gives that same list object to PhotoAdapter, so the activity and the
 * adapter read one shared list, and onResume redraws the grid when the list is non-empty. A
 * failure while listing is swallowed, so the grid keeps showing its empty view.
 */
package videodownloader.hdvideodownloader.freevideodownloader.creation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.collage.gallery.CreationBackClickListener;
import app.collage.gallery.DeleteClickListener;
import app.collage.gallery.NewestFirstComparator;
import app.collage.gallery.OpenImageClickListener;
import app.collage.gallery.ShareClickListener;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class Activity_Creation extends AppCompatActivity {
    /**
     * The same list instance becomes PhotoAdapter.photoPaths, so any change made through either
     * reference shows after notifyDataSetChanged.
     */
    public final ArrayList<String> photoPaths = new ArrayList();
    public GridView photoGrid;
    /**
     * Stays null unless the folder exists as a directory; it is assigned in the same block that
     * fills photoPaths.
     */
    public PhotoAdapter adapter;
    public TextView noDataView;
    public String folderName;
    public static final int DEFAULT_FLAGS = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lets the layout draw behind the status bar; the translucent flag is cleared next because
        // a transparent status bar colour only takes effect without it.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        win.setAttributes(winParams);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_my_photo);

        this.photoGrid = (GridView) findViewById(R.id.gridView);
        TextView textView = (TextView) findViewById(R.id.no_data);
        this.noDataView = textView;
        // GridView shows this text whenever it has no adapter or its adapter reports no items,
        // which covers a missing folder, an empty folder and a failed listing.
        this.photoGrid.setEmptyView(textView);
        findViewById(R.id.back).setOnClickListener(new CreationBackClickListener(this));
        String stringExtra = getIntent().getStringExtra("Name");
        this.folderName = stringExtra;
        ((TextView) findViewById(R.id.txtfoldername)).setText(stringExtra);
        try {
            ArrayList<String> arrayList = this.photoPaths;
            if (arrayList != null) {
                arrayList.clear();
            }
            // For example, an extra of "Videos" gives <external storage>/Download/Instore/Videos/;
            // a missing extra concatenates as the text "null".
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download/Instore/" + this.folderName + "/");
            if (file.isDirectory()) {
                // listFiles can return null on an I/O error; the sort below then throws, and the
                // catch leaves the grid without an adapter.
                File[] listFiles = file.listFiles();
                Arrays.sort(listFiles, NewestFirstComparator.INSTANCE);
                for (File file2 : listFiles) {
                    this.photoPaths.add(file2.getAbsolutePath());
                }
                // The list is passed by reference, not copied, so grid positions index straight
                // into photoPaths.
                PhotoAdapter photoAdapter = new PhotoAdapter(this, this.photoPaths);
                this.adapter = photoAdapter;
                this.photoGrid.setAdapter(photoAdapter);
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other menu item returns false, so default menu handling continues.
        if (item.getItemId() != 16908332) {
            return false;
        }
        onBackPressed();
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The size check also protects adapter, which is only non-null once photoPaths has been
        // filled.
        if (this.photoPaths.size() != 0) {
            this.adapter.notifyDataSetChanged();
        }
    }

    public void onStop() {
        getWindow().clearFlags(128);
        super.onStop();
    }

    /**
     * Builds every cell from photoPaths, which it shares with the outer activity.
     */
    public class PhotoAdapter extends BaseAdapter {

        @SuppressLint("ResourceType")
        public View getView(final int position, View view, ViewGroup viewGroup) {
            int i;
            // Inflates a new cell on every call and ignores the recycled view argument.
            View inflate = this.inflater.inflate(R.layout.adapter_myphoto, null, false);
            ImageView imageView = (ImageView) inflate.findViewById(R.id.imageView);
            ImageView imageView2 = (ImageView) inflate.findViewById(R.id.imgDelete);
            ImageView imageView3 = (ImageView) inflate.findViewById(R.id.imgShare);
            ImageView imageView4 = (ImageView) inflate.findViewById(R.id.playicon);
            // contains matches the extension anywhere in the path, so "clip.mp4" keeps the play
            // icon visible while "a.jpg" hides it.
            if (this.photoPaths.get(position).contains(".jpg") || this.photoPaths.get(position).contains(".png") || this.photoPaths.get(position).contains(".webp") || this.photoPaths.get(position).contains(".php")) {
                i = View.GONE;
            } else {
                i = View.VISIBLE;
            }

            imageView4.setVisibility(i);

            // Glide loads the file path asynchronously and shows the placeholder drawable until
            // the image is ready.
            Glide.with(this.activity).load(this.photoPaths.get(position)).placeholder(R.drawable.placeholder).into(imageView);
            // Each listener receives this adapter and the cell's position, which gives it access
            // to photoPaths and activity.
            imageView.setOnClickListener(new OpenImageClickListener(this,position));
            imageView3.setOnClickListener(new ShareClickListener(this,position));

            imageView2.setOnClickListener(new DeleteClickListener(this,position));
            return inflate;
        }

        public static final int DEFAULT_FLAGS = 0;

        public final Activity activity;
        public final Activity_Creation creation = Activity_Creation.this;
        public final LayoutInflater inflater;
        public final ArrayList<String> photoPaths;

        public PhotoAdapter(Activity activity, ArrayList<String> photoPaths) {
            this.activity = activity;
            this.photoPaths = photoPaths;
            this.inflater = LayoutInflater.from(activity);
        }

        public int getCount() {
            return this.photoPaths.size();
        }

        /**
         * Returns the boxed position rather than the path; callers look up photoPaths themselves.
         */
        public Object getItem(int i) {
            return Integer.valueOf(i);
        }

        public long getItemId(int i) {
            return (long) i;
        }

    }
}
