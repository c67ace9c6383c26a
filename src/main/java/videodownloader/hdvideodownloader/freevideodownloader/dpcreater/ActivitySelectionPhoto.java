/*
 * Screen for picking a photo from the device's image buckets. It shows a horizontal album strip, a
 * three-column image grid and a sliding panel holding a four-column grid of selected images.
 * Selection state lives in the shared MyApplication instance (selectedImages, bucketId,
 * imagesByBucket), and this activity reads and clears it. When an image-grid click arrives with at
 * least one image selected, and the screen was not opened from preview, the first selected image's
 * path goes back to the caller as the "imgUrl" extra. Leaving by back press clears the selection
 * and reloads buckets, unless the panel is open or the screen came from preview.
 */
package videodownloader.hdvideodownloader.freevideodownloader.dpcreater;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;

import app.ui2.FolderAdapter;
import app.ui2.FolderImageAdapter;
import app.ui2.ItemClickListener;
import app.ui2.SelectedImageAdapter;
import app.ui2.SelectionBackClickListener;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

public class ActivitySelectionPhoto extends AppCompatActivity implements VerticalSlidingPanel.PanelSlideListener {
    /**
     * True when the launching intent has the extra_from_preview key. It blocks image clicks from
     * returning a result and skips cleanup on exit.
     */
    public boolean fromPreview = false;
    public FolderAdapter albumAdapter;
    public RecyclerView albumRecycler;
    public TextView countText;
    public View defaultHomePanel;
    public FolderImageAdapter imageAdapter;
    public RecyclerView imageRecycler;
    /**
     * Set on every pause and consumed by the next resume.
     */
    public boolean pendingRefresh = false;
    public MyApplication app;
    public ExpandIconView settingArrow;
    public SelectedImageAdapter selectedAdapter;
    public RecyclerViewEmpty selectedRecyclerView;
    public VerticalSlidingPanel slidingPanel;

    /**
     * Static list of the current bucket's images, reassigned in onCreate and on album clicks. It
     * is separate from app.selectedImages, which the count and clearing use.
     */
    public static ArrayList<ModelImageData> selectedImages = new ArrayList<>();


    /**
     * Reloads the static list for app.bucketId and redraws the image grid; the clicked item itself
     * is not read.
     */
    public class AlbumItemClickListener implements ItemClickListener<Object> {

        @Override
        public void onItemClick(View view, Object item) {
            selectedImages = null;
            selectedImages = new ArrayList<>();

            selectedImages = app.getBucketImages(app.bucketId);
            imageAdapter.notifyDataSetChanged();
        }
    }

    public class ClearClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            clearSelection();
        }
    }

    public class ImageItemClickListener implements ItemClickListener<Object> {

        @Override
        public void onItemClick(View view, Object item) {


            // Nothing happens with an empty selection or when the screen was opened from preview.
            if (app.selectedImages.size() <= 0 || fromPreview) {
                return;
            }

            ModelImageData data = app.selectedImages.size() > 0 ? app.selectedImages.get(0) : new ModelImageData();
            String selected = data.image_Path_sd;

            // The path must be read before this call, because clearing removes the selected
            // entries.
            clearSelection();

            Intent intent = new Intent();
            intent.putExtra("imgUrl", selected);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Refreshes the count text and the image grid from app.selectedImages when a selected item is
     * clicked.
     */
    public class SelectedItemClickListener implements ItemClickListener<Object> {


        @Override
        public void onItemClick(View view, Object item) {
            countText.setText(String.valueOf(app.selectedImages.size()));
            imageAdapter.notifyDataSetChanged();
        }


    }

    @Override

    public void onBackPressed() {


        // An expanded panel consumes the back press and only collapses.
        if (slidingPanel.isPanelExpanded()) {
            slidingPanel.collapsePanel();
            return;
        }


        // From preview, the selection is kept and RESULT_OK is returned without a data intent.
        if (fromPreview) {
            setResult(RESULT_OK);
            finish();
            return;
        }


        // Otherwise the selection is cleared, the per-bucket cache is dropped and the buckets are
        // reloaded before the default back handling finishes the activity.
        clearSelection();

        app.imagesByBucket = null;
        app.selectedImages.clear();
        System.gc();
        app.loadImageBuckets();
        super.onBackPressed();
    }

    public final void clearSelection() {
        // Indices run from last to first, for example 2, 1, 0 for three selected images. This
        // keeps each index passed in range if removeImage drops one entry per call.
        for (int i = app.selectedImages.size() - 1; i >= 0; i--) {
            app.removeImage(i);
        }
        countText.setText("0");
        selectedAdapter.notifyDataSetChanged();
        imageAdapter.notifyDataSetChanged();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Draw behind the status bar and drop the translucent status flag.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The &= clears only that flag bit and keeps every other window flag.
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(attributes);
        // A color of 0 is fully transparent, so content laid out behind the status bar shows
        // through.
        getWindow().setStatusBarColor(0);
        setContentView(R.layout.activity_photo_selection);

        selectedImages = new ArrayList<>();


        // app must be assigned before anything below uses it. loadImageBuckets runs before
        // getBucketImages is called for app.bucketId.
        app = MyApplication.instance;
        app.loadImageBuckets();
        // Only the key's presence matters; its value is never read.
        fromPreview = getIntent().hasExtra("extra_from_preview");
        countText = findViewById(R.id.ovr_txt_count);
        settingArrow = findViewById(R.id.ovr_setting_arrow);
        albumRecycler = findViewById(R.id.ovr_rv_album);
        imageRecycler = findViewById(R.id.ovr_rv_img_album);
        selectedRecyclerView = findViewById(R.id.ovr_rv_selected_img_list);
        slidingPanel = findViewById(R.id.include_overview_panel);


        slidingPanel.setEnableDragViewTouchEvents(true);
        slidingPanel.setDragView(findViewById(R.id.ovr_setting_header));
        slidingPanel.setPanelSlideListener(this);
        defaultHomePanel = findViewById(R.id.ovr_lin_default_home_screen_panel);

        albumAdapter = new FolderAdapter(this);
        selectedImages = new ArrayList<>();
        selectedImages =
                app.getBucketImages(app.bucketId);

        imageAdapter = new FolderImageAdapter(ActivitySelectionPhoto.this);

        selectedAdapter = new SelectedImageAdapter(ActivitySelectionPhoto.this);

        RecyclerView.LayoutManager albumlayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false);
        albumRecycler.setLayoutManager(albumlayoutManager);
        albumRecycler.setItemAnimator(new DefaultItemAnimator());
        albumRecycler.setAdapter(albumAdapter);

        // Three columns for bucket images, while the selected-image grid below uses four.
        GridLayoutManager imagesGridLayoutManager = new GridLayoutManager(getApplicationContext(), 3);
        imageRecycler.setLayoutManager(imagesGridLayoutManager);
        imageRecycler.setHasFixedSize(true);
        imageRecycler.setItemAnimator(new DefaultItemAnimator());
        imageRecycler.setAdapter(imageAdapter);

        RecyclerView.LayoutManager selectedLayoutManager = new GridLayoutManager(getApplicationContext(), 4);
        selectedRecyclerView.setLayoutManager(selectedLayoutManager);
        selectedRecyclerView.setItemAnimator(new DefaultItemAnimator());
        selectedRecyclerView.setAdapter(selectedAdapter);
        selectedRecyclerView.setEmptyView(findViewById(R.id.linear_list_empty));


        // The count starts from whatever app.selectedImages already holds.
        countText.setText(String.valueOf(app.selectedImages.size()));
        findViewById(R.id.back).setOnClickListener(new SelectionBackClickListener (this));

        findViewById(R.id.ovr_btn_clear).setOnClickListener(new ClearClickListener());

        // Listeners are attached only after every adapter and countText exist, because they use
        // them.
        albumAdapter.itemClickListener = new AlbumItemClickListener();

        imageAdapter.clickCallback = new ImageItemClickListener();

        selectedAdapter.itemClickListener = new SelectedItemClickListener();

    }

    @Override
    public void onDestroy() {
        // Repeats the back-press cleanup after super.onDestroy. It returns early when the panel is
        // still expanded or the screen came from preview.
        super.onDestroy();

        if (slidingPanel.isPanelExpanded()) {
            slidingPanel.collapsePanel();
            return;
        }
        if (fromPreview) {
            return;
        }
        clearSelection();
        app.imagesByBucket = null;
        app.selectedImages.clear();
        System.gc();
        app.loadImageBuckets();
    }

    @Override
    public void onPanelExpanded(View panel) {
        // The null check lets a layout without this view still work.
        if (defaultHomePanel != null) {
            defaultHomePanel.setVisibility(View.GONE);
        }

        // isExpanded tells the selected adapter which state to draw, and notifyDataSetChanged
        // rebinds every item with it.
        selectedAdapter.isExpanded = true;
        selectedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPanelCollapsed(View panel) {
        if (defaultHomePanel != null)
            defaultHomePanel.setVisibility(View.VISIBLE);

        selectedAdapter.isExpanded = false;
        selectedAdapter.notifyDataSetChanged();
    }

    /**
     * Anchored and shown states need no handling here.
     */
    @Override
    public void onPanelAnchored(View panel) {

    }

    @Override
    public void onPanelShown(View panel) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after onCreate sees false, since onCreate already set the count and
        // adapters.
        if (pendingRefresh) {
            pendingRefresh = false;
            countText.setText(String.valueOf(app.selectedImages.size()));
            imageAdapter.notifyDataSetChanged();
            selectedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks that the next resume must refresh the count and both grids from
        // app.selectedImages.
        pendingRefresh = true;
    }

    /**
     * Both onCreateView overrides only delegate to the superclass.
     */
    @Override
    public View onCreateView(View from, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(from, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }
}
