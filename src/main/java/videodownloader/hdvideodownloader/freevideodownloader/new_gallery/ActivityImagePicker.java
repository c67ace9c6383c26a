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

import d.b.c.f_2;
import d.o.b.a0;

import e.f.a.h_2;
import e.k.b.b.a.z.b.g1;
import e.k.b.b.d.l_2;
import e.k.b.b.g.a.ct;
import e.k.b.b.g.a.dt;
import e.k.b.b.g.a.hp;
import e.k.b.b.g.a.ir;
import e.k.b.b.g.a.j50;
import e.k.b.b.g.a.kq;
import e.k.b.b.g.a.n80;
import e.k.b.b.g.a.pp;
import e.k.b.b.g.a.pq;
import e.k.b.b.g.a.qt;
import e.k.b.b.g.a.rq;
import e.k.b.b.g.a.rt;

import java.util.ArrayList;
import java.util.Objects;

import app.gallery.picker.SelectionState;
import app.gallery.picker.NativeAdListener;
import app.gallery.picker.AdVisibilityListener;
import app.gallery.picker.CollageButtonListener;
import app.gallery.picker.RemoveImageListener;
import app.gallery.picker.ui.fragment.ImagePickerFragment;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

/**
 * Picker screen. It hosts ImagePickerFragment in R.id.container, shows the chosen images in
 * recyclerSelected and, when an ad id is set, loads a native ad at the bottom.
 */
public class ActivityImagePicker extends f_2 {
    public ImageAdapter imageAdapter;
    public RecyclerView recyclerSelected;
    public TextView selectButton;
    public CardView adsCardView;
    public e.k.b.b.a.c0.b adView;
    /**
     * Final, so this list instance lasts as long as the activity; only its contents change.
     */
    public final ArrayList<String> selectedImages = new ArrayList<>();

    /**
     * Shows the given photo paths. The list is kept by reference, not copied, so changes to it
     * appear once the adapter is notified.
     */
    public static class ImageAdapter extends RecyclerView.e_2 {
        public final ArrayList<String> photos;
        public final Context context;


        public class PhotoViewHolder extends RecyclerView.a0 {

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
        public RecyclerView.a0 onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PhotoViewHolder(LayoutInflater.from(context).inflate(R.layout.pick_image_adapter, parent, false));
        }


        @Override
        public void onBindViewHolder(RecyclerView.a0 viewHolder, final int position) {
            PhotoViewHolder holder = (PhotoViewHolder) viewHolder;
            ((h_2) e.f.a.b.f(context).o(this.photos.get(position)).m(R.drawable.placeholder)).H(holder.imageView);
            // Each bind gives the delete button a new listener that holds this adapter and the
            // current position.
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
        // Intent defaults: camera shown, GIFs hidden, preview enabled.
        boolean boolExtra = getIntent().getBooleanExtra("SHOW_CAMERA", true);
        boolean boolExtra2 = getIntent().getBooleanExtra("SHOW_GIF", false);
        boolean boolExtra3 = getIntent().getBooleanExtra("PREVIEW_ENABLED", true);
        // 1280 is LAYOUT_STABLE plus LAYOUT_FULLSCREEN (256 + 1024), so content is laid out under
        // the status bar.
        getWindow().getDecorView().setSystemUiVisibility(1280);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // clear the translucent status bar flag
        attributes.flags &= 0xfbffffff;
        window.setAttributes(attributes);
        // A transparent status bar lets the fullscreen layout show through it.
        getWindow().setStatusBarColor(0);
        setContentView((int) R.layout.activity_photo_picker_gallery);
        TextView t = findViewById(R.id.text_ads_gallry);
        adsCardView = findViewById(R.id.adsspce);
        // 1 is LAYER_TYPE_SOFTWARE, so the ad card is drawn in software.
        adsCardView.setLayerType(1, null);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.bottom_adsContainer);
        // An empty native ad id skips ad loading entirely; the picker still works.
        if (!MyApplication.getAdmobNativeId().equals("")) {
            // Any exception during ad setup is caught below and only printed, so an ad failure
            // never stops the picker from opening.
            try {
                // builds and loads a native ad into the bottom container
                String adUnitId = MyApplication.getAdmobNativeId();
                l_2.j(this, "context cannot be null");
                pq clientFactory = rq.f.b;
                j50 adapterCreator = new j50();
                Objects.requireNonNull(clientFactory);
                ir adLoaderBuilder = (ir) new kq(clientFactory, this, adUnitId, adapterCreator).d(this, false);
                NativeAdListener nativeAdListener = new NativeAdListener(this, frameLayout);
                // Each step catches its own RemoteException, so a failed listener does not stop
                // the ad from loading.
                try {
                    adLoaderBuilder.D0(new n80(nativeAdListener));
                } catch (RemoteException ex) {
                    g1.j("Failed to add google native ad listener", ex);
                }
                AdVisibilityListener adVisibilityListener = new AdVisibilityListener(this);
                try {
                    adLoaderBuilder.d3(new hp(adVisibilityListener));
                } catch (RemoteException ex) {
                    g1.j("Failed to set AdListener.", ex);
                }
                pp requestParcelFactory = pp.a;
                e.k.b.b.a.e_2 adLoader;
                // If building fails, a fallback loader is still created, so the load call below
                // always has a loader.
                try {
                    adLoader = new e.k.b.b.a.e_2(this, adLoaderBuilder.b(), requestParcelFactory);
                } catch (RemoteException ex) {
                    g1.g("Failed to build AdLoader.", ex);
                    rt emptyLoader = new rt();
                    adLoader = new e.k.b.b.a.e_2(this, new qt(emptyLoader), requestParcelFactory);
                }
                ct requestBuilder = new ct();
                requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
                dt adRequest = new dt(requestBuilder);
                try {
                    adLoader.c.S1(adLoader.a.a(adLoader.b, adRequest));
                } catch (RemoteException ex) {
                    g1.g("Failed to load ad.", ex);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        this.recyclerSelected = (RecyclerView) findViewById(R.id.recyclerselected);
        this.selectButton = (TextView) findViewById(R.id.select);
        this.selectButton.setOnClickListener(new CollageButtonListener(this));
        // Allows at most 9 selections in 3 grid columns unless the intent says otherwise.
        int intExtra = getIntent().getIntExtra("MAX_COUNT", 9);
        int intExtra2 = getIntent().getIntExtra("column", 3);
        ArrayList<String> stringArrayListExtra = getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS");
        // A fragment already known under "tag" is reused. A new one is built only when none is
        // found, so it is never added twice.
        ImagePickerFragment imagePickerFragment = (ImagePickerFragment) getSupportFragmentManager().I("tag");
        if (imagePickerFragment == null) {
            // Intent extras are re-keyed for the fragment: SHOW_CAMERA becomes camera, SHOW_GIF
            // becomes gif, MAX_COUNT becomes count and ORIGINAL_PHOTOS becomes origin.
            Bundle arguments = new Bundle();
            arguments.putBoolean("camera", boolExtra);
            arguments.putBoolean("gif", boolExtra2);
            arguments.putBoolean("PREVIEW_ENABLED", boolExtra3);
            arguments.putInt("column", intExtra2);
            arguments.putInt("count", intExtra);
            arguments.putStringArrayList("origin", stringArrayListExtra);
            imagePickerFragment = new ImagePickerFragment();
            imagePickerFragment.I0(arguments);
            a0 supportFragmentManager = getSupportFragmentManager();
            d.o.b.a transaction = new d.o.b.a(supportFragmentManager);
            // 2 = replace operation
            transaction.f(R.id.container, imagePickerFragment, "tag", 2);
            transaction.c();
            supportFragmentManager.C(true);
            supportFragmentManager.J();
        }
        // Runs on both paths, so a reused fragment also gets a selection state tied to this
        // activity and the same max count.
        imagePickerFragment.photoGridAdapter.selectionState = new SelectionState(this, intExtra);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // adView is public and never assigned in this class. It is released only if something else
        // has set it.
        e.k.b.b.a.c0.b adView2 = this.adView;
        if (adView2 != null) {
            adView2.a();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items, so the options menu stays empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button acts like Back. super is still called afterwards, and its result
        // is returned.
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
