/*
 * Hosts an image picker: it reads picker options from the launching Intent, passes them as
 * arguments to an ImagePickerFragment placed in the container, and gives that fragment's grid
 * adapter a SelectionState built with this activity and the maximum count. When an AdMob native
 * unit id is set, it also loads a native ad into the bottom frame, using listeners that receive
 * this activity. ImageAdapter shows a list of image strings through Glide, and each row has a
 * delete control. Any NativeAd held in adView is destroyed in onDestroy.
 */
package videodownloader.hdvideodownloader.freevideodownloader.new_gallery;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

import app.gallery.picker.SelectionState;
import app.gallery.picker.NativeAdListener;
import app.gallery.picker.AdVisibilityListener;
import app.gallery.picker.CollageButtonListener;
import app.gallery.picker.RemoveImageListener;
import app.gallery.picker.ui.fragment.ImagePickerFragment;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

public class ActivityImagePicker extends AppCompatActivity {
    public ImageAdapter imageAdapter;
    public RecyclerView recyclerSelected;
    public TextView selectButton;
    public CardView adsCardView;
    /**
     * Stays null until something assigns it, which onCreate never does itself; onDestroy releases
     * it only when it is set.
     */
    public NativeAd adView;
    public final ArrayList<String> selectedPhotos = new ArrayList<>();

    /**
     * Static adapter over image strings; it keeps the list it is passed rather than a copy, so
     * changes made to that list appear after a notify call.
     */
    public static class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<String> photos;
        public final Context context;


        public class PhotoViewHolder extends RecyclerView.ViewHolder {

            public final ImageView imageView;
            public final RelativeLayout deleteImageLayout;

            public PhotoViewHolder(View view) {
                super(view);
                imageView = view.findViewById(R.id.imageView);
                deleteImageLayout = view.findViewById(R.id.delete_img);
            }
        }

        public ImageAdapter(Context context, ArrayList<String> photos) {
            this.photos = photos;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false because RecyclerView attaches the row itself; every
            // row is a PhotoViewHolder, which the cast in onBindViewHolder relies on.
            return new PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.pick_image_adapter, parent, false));
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
            // Glide shows the placeholder drawable until the image at this position has loaded.
            Glide.with(context).load(this.photos.get(position)).placeholder(R.drawable.placeholder).into(holder.imageView);
            // Each bind creates a new RemoveImageListener that holds this adapter and the position
            // bound here.
            holder.deleteImageLayout.setOnClickListener(new RemoveImageListener(this, position));
        }

        @Override
        public int getItemCount() {
            return photos.size();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent options and their defaults: camera shown, GIFs hidden, preview enabled.
        boolean boolExtra = getIntent().getBooleanExtra("SHOW_CAMERA", true);
        boolean boolExtra2 = getIntent().getBooleanExtra("SHOW_GIF", false);
        boolean boolExtra3 = getIntent().getBooleanExtra("PREVIEW_ENABLED", true);
        // Content is laid out under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // clear the translucent status bar flag
        attributes.flags &= 0xfbffffff;
        window.setAttributes(attributes);
        // Colour 0 is fully transparent, so the layout drawn under the status bar shows through
        // it.
        getWindow().setStatusBarColor(0);
        setContentView(R.layout.activity_photo_picker_gallery);
        TextView t = findViewById(R.id.text_ads_gallry);
        adsCardView = findViewById(R.id.adsspce);
        // The ad card is drawn in software.
        adsCardView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.bottom_adsContainer);
        // The ad is requested only when a native unit id is configured; an empty id skips ad
        // loading completely.
        if (!MyApplication.getAdmobNativeId().equals("")) {
            try {
                // builds and loads a native ad into the bottom container
                String adUnitId = MyApplication.getAdmobNativeId();
                NativeAdListener nativeAdListener = new NativeAdListener(this, frameLayout);
                AdVisibilityListener adVisibilityListener = new AdVisibilityListener(this);
                AdLoader adLoader = new AdLoader.Builder(this, adUnitId).forNativeAd(nativeAdListener).withAdListener(adVisibilityListener).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        this.recyclerSelected = (RecyclerView) findViewById(R.id.recyclerselected);
        this.selectButton = (TextView) findViewById(R.id.select);
        this.selectButton.setOnClickListener(new CollageButtonListener(this));
        // The selection limit defaults to 9 and the grid to 3 columns; ORIGINAL_PHOTOS is null
        // when the extra is absent and is passed on unchanged.
        int intExtra = getIntent().getIntExtra("MAX_COUNT", 9);
        int intExtra2 = getIntent().getIntExtra("column", 3);
        ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS");
        // After recreation the fragment manager has already restored the fragment under this tag,
        // so a second one is not added.
        ImagePickerFragment imagePickerFragment = (ImagePickerFragment) getSupportFragmentManager().findFragmentByTag("tag");
        if (imagePickerFragment == null) {
            Bundle arguments = new Bundle();
            arguments.putBoolean("camera", boolExtra);
            arguments.putBoolean("gif", boolExtra2);
            arguments.putBoolean("PREVIEW_ENABLED", boolExtra3);
            arguments.putInt("column", intExtra2);
            arguments.putInt("count", intExtra);
            arguments.putStringArrayList("origin", stringArrayListExtra);
            imagePickerFragment = new ImagePickerFragment();
            imagePickerFragment.setArguments(arguments);
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.container, imagePickerFragment, "tag");
            transaction.commit();
            // Runs the replace now instead of later on the main loop, so the fragment is attached
            // before its photoGridAdapter is read below.
            supportFragmentManager.executePendingTransactions();
        }
        // Runs on both paths, so a restored fragment also gets a fresh SelectionState with this
        // activity and the maximum count.
        imagePickerFragment.photoGridAdapter.selection = new SelectionState(this, intExtra);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NativeAd adView2 = this.adView;
        // Only a stored ad is destroyed, which ties the ad's lifetime to this activity's.
        if (adView2 != null) {
            adView2.destroy();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true lets the options menu show, but no items are ever added to it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button acts like back, and the call then still falls through to the
        // default item handling.
        if (item.getItemId() == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
