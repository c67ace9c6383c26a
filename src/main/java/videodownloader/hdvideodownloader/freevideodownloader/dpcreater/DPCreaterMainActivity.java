/*
 * Builds a profile-picture editor: a ring image, loaded with Glide from the "link" extra, sits
 * over a photo the user picks from a gallery screen and that is clipped by a circular mask. Below
 * it, a tabbed RecyclerView lists items grouped into categories taken from
 * MyApplication.pendingItems. onCreate sets up the window, preferences, views and the tab/list
 * sync, and onActivityResult takes in the picked photo and sets the "PhotoSelected" flag. Saving
 * runs savepicture, then savePhoto, then captureMainLayout, then ShareSaveTask, which writes the
 * bitmap through saveBitmapToFile, scans the file and opens Activity_Share. Several views and
 * flags are static and are read by static loadRingImage, so that method depends on onCreate having
 * assigned them first.
 */
package videodownloader.hdvideodownloader.freevideodownloader.dpcreater;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.TooltipCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui2.OpenPhotoSelectionClickListener;
import app.ui2.SaveClickListener;
import app.ui2.MainBackClickListener;
import app.ui2.HideProgressRunnable;
import app.ui2.SpinnerLoadListener;
import app.ui2.DPCreaterScrollListener;
import app.ui2.HideAnimationClickListener;
import app.ui2.PhotoResultMapper;
import app.ui2.TabSelectionListener;
import app.ui2.model.ImageFolder;
import app.ui2.model.ImageItem;
import app.ui2.touch.MaskTouchListener;
import app.category.item.CategoryItemAdapter;
import app.category.item.Category;
import app.category.item.Item;
import app.scroll.ScrollMethod;
import app.scroll.TabScrollSync;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.creation.Activity_Share;
import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.view.FrameLayoutMaskable;

public class DPCreaterMainActivity extends AppCompatActivity {
    public CategoryItemAdapter adapter;
    public TabScrollSync tabSyncHelper;
    /**
     * Index in the flat adapter list where each tab's items begin, followed by one final entry
     * holding the total item count.
     */
    public ArrayList<Integer> tabStartPositions;

    /**
     * Tab index the list first scrolls to, taken from the "Position_Category" extra (0 when the
     * extra is absent).
     */
    public static int categoryPosition;

    public static Context appContext;
    /**
     * From the "isPro" extra. Together with the preference stored under the key link, it decides
     * whether saving is allowed.
     */
    public static Boolean isPro;
    /**
     * Glide loads the ring image from this value, and it is also the SharedPreferences key for the
     * rewarded flag.
     */
    public static String link;

    public static ImageView saveButton;
    public static SharedPreferences prefs;
    /**
     * Set on the main thread by savePhoto before ShareSaveTask starts, then read by
     * saveBitmapToFile on the background thread.
     */
    public Bitmap capturedBitmap;
    public ProgressDialog progressDialog;
    /**
     * Result of saveBitmapToFile: the written file's path, or "" when writing failed.
     */
    public String savedPath;

    public static RelativeLayout rewardedLayout;
    public static ProgressBar loadingBar;
    public static AppCompatImageView newBadge;
    public ImageView maskImage;
    public static ImageView ringImage;

    /**
     * Connects to the media scanner when constructed, scans the one file once connected, and
     * disconnects when the scan reports completion, so a saved image shows up in media apps.
     */
    public static final class MediaScanWrapper implements MediaScannerConnection.MediaScannerConnectionClient {
        public final String filePath;
        public final MediaScannerConnection scanner;

        @Override
        public void onMediaScannerConnected() {
            scanner.scanFile(filePath, null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            scanner.disconnect();
        }

        /**
         * connect() returns before the connection exists, so the scan is started from
         * onMediaScannerConnected rather than here.
         */
        public MediaScanWrapper(Context context, File partialFile) {
            filePath = partialFile.getAbsolutePath();
            scanner = new MediaScannerConnection(context, this);
            scanner.connect();
        }
    }

    /**
     * Shows a blocking "Please wait" dialog, writes capturedBitmap to storage off the main thread,
     * then on the main thread either reports failure or scans the file and opens the share screen.
     */
    public class ShareSaveTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            progressDialog = new ProgressDialog(DPCreaterMainActivity.this);
            progressDialog.setMessage("Please wait ...");
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                // Only InterruptedException can reach this catch, because saveBitmapToFile reports
                // I/O failures by returning "".
                savedPath = saveBitmapToFile(DPCreaterMainActivity.this);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("WrongConstant")
        @Override
        public void onPostExecute(Void voids) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // "" is the failure marker returned by saveBitmapToFile.
            if (savedPath.equals("")) {
                Toast.makeText(DPCreaterMainActivity.this, "Couldn't save photo, error", Toast.LENGTH_SHORT).show();
            } else {
                Context applicationContext = DPCreaterMainActivity.this.getApplicationContext();
                String bitmapPath = savedPath;
                File file = new File(bitmapPath);

                Integer num = 0;
                String num_str = num.toString();

                // Constructing the wrapper is enough to start the connection and the scan.
                DPCreaterMainActivity.MediaScanWrapper wrapper = new DPCreaterMainActivity.MediaScanWrapper(applicationContext, file);
                Intent intent = new Intent().setClass(DPCreaterMainActivity.this, Activity_Share.class);
                // The file path itself travels as the intent's data URI to Activity_Share.
                intent.setData(Uri.parse(savedPath));
                startActivity(intent);
            }

            super.onPostExecute(voids);
        }


    }

    /**
     * Writes the activity's capturedBitmap as a quality-100 JPEG to Downloads/<app_name>/All
     * Photos/<current millis>.jpg and returns that path. It returns "" when compress reports
     * failure or when opening or writing the stream throws.
     */
    public static String saveBitmapToFile(DPCreaterMainActivity mainActivity) throws InterruptedException {

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), mainActivity.getString(R.string.app_name) + "/" + "All Photos");

        String uriSting = (file.getPath() + "/" + System.currentTimeMillis() + ".jpg");
        File file2 = new File(uriSting);
        // The mkdirs result is not checked: if the folders cannot be created, the FileOutputStream
        // constructor throws FileNotFoundException, which turns into "".
        file2.getParentFile().mkdirs();
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(uriSting);
            if (!mainActivity.capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) { // saving the Bitmap to a file as a JPEG at full quality
                return "";
            }
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            // The finally block also closes the stream on the early returns, where the close in
            // the try block was never reached.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return uriSting;

    }

    /**
     * Captures rel_main as a bitmap, stores it for the background task and starts ShareSaveTask.
     * Any exception thrown here is caught and dropped without a message.
     */
    public final void savePhoto() {
        try {
            if (captureMainLayout() != null) {
                capturedBitmap = captureMainLayout();
                new DPCreaterMainActivity.ShareSaveTask().execute();
            } else {
                Toast.makeText(getApplicationContext(), "Please try again...",
                        Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Takes in the photo chosen on ActivitySelectionPhoto: it shows the photo in the masked view,
     * resets the list, and records that a photo is now selected.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2020 is the request code sent by photogalery. data must be present to carry the "imgUrl"
        // extra.
        if (requestCode == 2020 && resultCode == RESULT_OK && data != null){
            MyApplication.maskImage = data.getStringExtra("imgUrl");
            Glide.with(appContext).load(MyApplication.maskImage).into(maskImage);
            // Moves the tab/list pair back to index 0, then switches scrolling to the jump
            // strategy for later moves.
            tabSyncHelper.scrollMethod.scrollTo(0);
            tabSyncHelper.scrollMethod.strategy = ScrollMethod.JumpScroll.INSTANCE;
            adapter.notifyDataSetChanged();

            SharedPreferences.Editor editor = prefs.edit();
            // save data using putt methods
            editor.putBoolean("PhotoSelected",true);
            editor.commit();

            // getting data from prefs
            Boolean isRewarded = prefs.getBoolean(link, false);
            if (isPro && !isRewarded){}

            DPCreaterMainActivity.saveButton.setImageResource(R.drawable.ic_save_01_new);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets content draw behind the status bar, clears the translucent-status flag and makes
        // the bar colour fully transparent.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window w = getWindow();
        WindowManager.LayoutParams attrs = w.getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        w.setAttributes(attrs);
        getWindow().setStatusBarColor(0x00000000);

        setContentView(R.layout.activity_createdp);
        appContext = getApplicationContext();

        prefs = getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);

        // Each time the screen opens, the selection is reset, so a photo must be picked again
        // before savepicture allows saving.
        SharedPreferences.Editor editor1 = prefs.edit();
        // save data using putt methods
        editor1.putBoolean("PhotoSelected",false);
        editor1.commit();
        MyApplication.maskImage = null;

        findViewById(R.id.img_back).setOnClickListener(new MainBackClickListener(this));

        // click on select gallery button
        findViewById(R.id.img_gallery).setOnClickListener(new OpenPhotoSelectionClickListener(this));

        rewardedLayout = findViewById(R.id.rel_rewarded);
        rewardedLayout.setVisibility(View.GONE);
        rewardedLayout.setOnClickListener(new HideAnimationClickListener(this));
        loadingBar = findViewById(R.id.progres);

        FrameLayoutMaskable maskPage = findViewById(R.id.mask_main);
        maskImage = findViewById(R.id.mask_img_1);
        ringImage = findViewById(R.id.img_ring);
        RelativeLayout relRing = findViewById(R.id.rel_main_new);
        RelativeLayout relMain = findViewById(R.id.rel_main_center);

        // Makes both layouts a square whose side is the screen width minus _20sdp. For example,
        // 1080 px wide with _20sdp equal to 50 px gives 1030 x 1030.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int left = width - ((int) getResources().getDimension(R.dimen._20sdp));
        relMain.getLayoutParams().height = left;
        relMain.getLayoutParams().width = left;
        relMain.requestLayout();

        relRing.getLayoutParams().height = left;
        relRing.getLayoutParams().width = left;
        relRing.requestLayout();

        maskImage.setOnTouchListener(new MaskTouchListener());

        link = getIntent().getStringExtra("link");
        isPro = getIntent().getBooleanExtra("isPro", false);
        categoryPosition = getIntent().getIntExtra("Position_Category", 0);
        newBadge = findViewById(R.id.img_new);

        // getting data from prefs
        Boolean isRewarded = prefs.getBoolean((link), false);

        // When the item is pro and no reward has been stored for this link, the rewarded panel
        // slides up and the "new" badge shows. Otherwise the badge is hidden.
        if (isPro && !isRewarded){
            Animation slide_up = AnimationUtils.loadAnimation(appContext,
                    R.anim.bottom_up);
            rewardedLayout.startAnimation(slide_up);
            rewardedLayout.setVisibility(View.VISIBLE);
            newBadge.setVisibility(View.VISIBLE);
        }else {
            newBadge.setVisibility(View.GONE);
        }

        saveButton = findViewById(R.id.btnSave);
        saveButton.setOnClickListener(new SaveClickListener(this));

        RequestOptions options = new RequestOptions();

        // The spinner is shown before the ring image request starts, and SpinnerLoadListener
        // receives that request's outcome.
        loadingBar.setVisibility(View.VISIBLE);
        RequestManager requestManager = Glide.with(this);
        synchronized (requestManager) {
            requestManager.applyDefaultRequestOptions(options);
        }
        requestManager.load(link)
                .listener(new SpinnerLoadListener(this))
                .into(ringImage);

        // image code start
        maskPage.setMask(null);
        // Clearing the mask first means the circle mask is always set fresh.
        maskPage.setMask(R.drawable.mask_circle);

        ArrayList folderList = new ArrayList<>();
        ArrayList imageList = new ArrayList<>();

        // MyApplication.pendingResults is read at the same indexes as MyApplication.pendingItems, so it
        // needs at least as many entries.
        for (int i = 0; i < MyApplication.pendingItems.size() ; i++) {
            folderList.add(MyApplication.pendingItems.get(i).name);
            imageList.add(MyApplication.pendingResults.get(i));
        }

        ArrayList categoryList = new ArrayList();

        Iterator folderIterator = folderList.iterator();

        // position advances by one per folder, so each Category's position equals its folder
        // index. Items are numbered from 0 within their own category.
        for (int folderIndex = 0, position = 0, folderCount = folderList.size(); folderIndex < folderCount; ++folderIndex) {
            String categoryName = folderIterator.next().toString();
            int nextPosition = position + 1;
            ArrayList itemList = new ArrayList();
            new ArrayList<>();

            List<ImageItem> images = MyApplication.pendingItems.get(folderIndex).images;
            int imageCount = images.size();
            Log.e("var16 ", "" + imageCount);

            for (int i = 0; i < imageCount; ++i) {
                ImageItem imageItem = images.get(i);
                String uri = imageItem.link;
                Boolean isPro = imageItem.isPro;
                // The item's link is passed as both its uri and its file path, and its folderName
                // as its file name.
                String filePath = imageItem.link;
                String fileName = imageItem.folderName;
                itemList.add(new Item(i, uri, filePath, fileName, isPro));
            }

            categoryList.add(new Category(position, categoryName, itemList));
            position = nextPosition;
        }

        adapter = new CategoryItemAdapter();

        // the adapter shows the items of all categories one after another
        ArrayList allItems = new ArrayList<>();
        for (Object category : categoryList) {
            allItems.addAll(((Category)category).itemList);
        }
        adapter.items.clear();
        adapter.items.addAll(allItems);
        adapter.notifyDataSetChanged();

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        for (Object category : categoryList) {
            TabLayout.Tab newTab = tabLayout.newTab();
            newTab.setText(((Category)category).categoryName);
            // Only the first tab added is selected, because getTabCount() is 0 only on the first
            // pass.
            tabLayout.addTab(newTab,tabLayout.getTabCount() == 0);
        }

        // list index at which each tab's items start
        this.tabStartPositions = new ArrayList<>();
        this.tabStartPositions.add(0);

        // Each entry is the previous start plus the item count of that category. For example,
        // categories of 3 and 5 items give [0, 3, 8].
        for (Object category : categoryList) {
            int sum = tabStartPositions.get(tabStartPositions.size() - 1) + ((Category)category).itemList.size();
            this.tabStartPositions.add(sum);
        }

        ArrayList<Integer> tabStartPositions = this.tabStartPositions;
        TabLayout tabLayout1 = findViewById(R.id.tabLayout);
        TabScrollSync tabSyncHelper = new TabScrollSync(
                tabLayout1,
                recyclerView,
                tabStartPositions,
                PhotoResultMapper.INSTANCE);

        this.tabSyncHelper = tabSyncHelper;

        // attach the tab/list sync listeners only once
        if (!tabSyncHelper.attached) {
            recyclerView.addOnScrollListener(tabSyncHelper.onScrollListener);
            tabSyncHelper.tabLayout.addOnTabSelectedListener(tabSyncHelper.onTabSelectedListener);
            tabSyncHelper.attached = true;
        }

        // Opens on the tab requested by the caller, then leaves later moves to the jump strategy.
        tabSyncHelper.scrollMethod.scrollTo(categoryPosition);

        tabSyncHelper.scrollMethod.strategy = ScrollMethod.JumpScroll.INSTANCE;
        tabLayout.setSmoothScrollingEnabled(true);
        recyclerView.addOnScrollListener(new DPCreaterScrollListener(this));

        // Removing tooltip text stops a long-press on a tab from popping up its label.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TooltipCompat.setTooltipText(tab.view, null);
        }

        TabSelectionListener listener = new TabSelectionListener(this, tabLayout);
        tabLayout.addOnTabSelectedListener(listener);
    }

    /**
     * Static because it reads only static fields, which onCreate must already have set. If the
     * rewarded panel is visible, it slides down, and 750 ms later HideProgressRunnable runs. The
     * ring image is then reloaded from link with the spinner visible.
     */
    public static void loadRingImage() {

        if (rewardedLayout.getVisibility() == View.VISIBLE) {
            Animation slide_down = AnimationUtils.loadAnimation(appContext,
                    R.anim.down1);
            rewardedLayout.startAnimation(slide_down);
            new Handler().postDelayed(HideProgressRunnable.INSTANCE, 750);
        }

        RequestOptions options = new RequestOptions();

        // set loading bar visibilty visible
        loadingBar.setVisibility(View.VISIBLE);

        RequestManager requestManager = Glide.with(appContext);
        synchronized (requestManager) {
            requestManager.applyDefaultRequestOptions(options);
        }
        requestManager.load(link)
                .listener(new RequestListener<Drawable>() {
                    // On success the spinner hides and the ring turns once, 0 to 360 degrees
                    // around its own centre over 1000 ms at constant speed. Returning false lets
                    // Glide still put the image into ringImage.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                     DataSource dataSource, boolean isFirstResource) {

                        // set loding bar visiblity to gone
                        loadingBar.setVisibility(View.GONE);

                        //Initializing Animation object with running 360 degree animation
                        RotateAnimation anim = new RotateAnimation(0.0f, 360.0f,
                                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        anim.setDuration(1000);//duration of the animation. One second is equal to one rotation
                        anim.setInterpolator(new LinearInterpolator());

                        //Applying animation on the image
                        ringImage.startAnimation(anim);

                        return false;
                    }

                    // On failure the spinner stays visible. Returning false leaves error handling
                    // to Glide's target as usual.
                    @Override
                    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target,
                                     boolean isFirstResource) {

                        loadingBar.setVisibility(View.VISIBLE);

                        return false;
                    }
                })
                .into(ringImage);
    }

    /**
     * Opens ActivitySelectionPhoto with request code 2020, which onActivityResult matches to take
     * in the chosen photo.
     */
    public void photogalery(View view) {
        Intent intent = new Intent(this, ActivitySelectionPhoto.class);
        startActivityForResult(new Intent(intent),2020);
    }

    /**
     * Draws rel_main at its current laid-out size into a new ARGB_8888 bitmap. Bitmap.createBitmap
     * throws IllegalArgumentException if the width or height is still 0.
     */
    public final Bitmap captureMainLayout() {
        RelativeLayout relativeLayout = (RelativeLayout)findViewById(R.id.rel_main);
        Bitmap bitmap = Bitmap.createBitmap(relativeLayout.getWidth(),
                relativeLayout.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bitmap);
        relativeLayout.draw(c);
        return bitmap;
    }

    /**
     * Pro items need both the rewarded flag for this link and a selected photo, while other items
     * need only a selected photo. For example, isPro true with no stored reward shows "Watch ad to
     * unlock." and does not save.
     */
    public void savepicture(View view){
        // getting data from prefs
        Boolean isSelected = prefs.getBoolean("PhotoSelected", false);
        Boolean isRewarded = prefs.getBoolean(link, false);
        if (isPro){
            if (isRewarded){
                if (isSelected){
                    savePhoto();
                }else {
                    Toast.makeText(getApplicationContext(),"Please Select Photo...",
                            Toast.LENGTH_SHORT).show();
                }
            }else {
                Toast.makeText(getApplicationContext(),"Watch ad to unlock.",
                        Toast.LENGTH_SHORT).show();
                DPCreaterMainActivity.saveButton.setImageResource(R.drawable.ic_save_01_new);
            }
        }else {
            if (isSelected){
                savePhoto();
            }else {
                Toast.makeText(getApplicationContext(),"Please Select Photo...",
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

}
