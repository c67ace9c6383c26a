/*
 * Builds and edits a photo collage on one screen. onCreate reads the picked paths, selects the
 * layouts for that photo count, applies the first layout with default padding, radius and ratio,
 * and wires each tool button to onClick or to ToolbarClickListener. Opening a tool sets
 * currentTool and swaps the main toolbar for that tool's panel; onBackPressed with a panel open
 * restores the saved layout, border, ratio and background, otherwise it asks before leaving. Photo
 * decoding and saving run in AsyncTasks that show and hide loadingView around their work. The
 * static instance lets other classes reach the live activity.
 */
package videodownloader.hdvideodownloader.freevideodownloader.collage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.collage.BackClickListener;
import app.collage.CollageBitmapTarget;
import app.collage.CollageImageLoader;
import app.collage.DismissClickListener;
import app.collage.ExitDialogListener;
import app.collage.FilterSelectListener;
import app.collage.HideViewsRunnable;
import app.collage.PuzzleCallback;
import app.collage.PuzzleListener;
import app.collage.SaveClickListener;
import app.collage.ScanCompletedListener;
import app.collage.ShowViewsRunnable;
import app.collage.ToolbarClickListener;
import app.collage.editor.puzzle.PuzzlePiece;
import app.collage.editor.puzzle.adapter.PuzzleBackgroundAdapter;
import app.collage.filter.FilterDialog;
import app.collage.filter.Filters;
import app.sticker.Sticker;
import app.sticker.StickerView;
import app.sticker.TextSticker;
import app.stickers.download.StickerCategoryFragment;
import p.a.a.l.editor.EditorActivity;
import p.a.a.l.tools.EditTool;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.collage.features.puzzle.PuzzleLayout;
import videodownloader.hdvideodownloader.freevideodownloader.collage.features.puzzle.PuzzleView;
import videodownloader.hdvideodownloader.freevideodownloader.new_gallery.ActivityImagePicker;

/**
 * The collage editor. The picked photos ("arg_picture_path") are laid into a layout of the
 * puzzle view; the tools change the layout, border, corner radius and ratio, the background
 * (colour, gradient or a blurred photo), filter or replace a photo, and add stickers and text.
 * Save renders the collage and opens Activity_SaveAndShare.
 */
public class ActivityCollageView extends AppCompatActivity implements FilterDialog.FilterHost, View.OnClickListener {
    /**
     * Set in onCreate and cleared in onDestroy; null when no collage screen exists.
     */
    public static ActivityCollageView instance;

    public PuzzleView puzzleView;
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Target edge length for decodeSampled: screen width clamped to 480..1080, so 720 stays 720,
     * 1440 becomes 1080 and 320 becomes 480.
     */
    public int imageSize;
    public final List<CollageBitmapTarget> imageTargets = new ArrayList<>();
    /**
     * NONE means no tool panel is open; onClick and onBackPressed branch on it.
     */
    public EditTool currentTool = EditTool.NONE;
    public final BackgroundState currentBackground = new BackgroundState();
    public List<PuzzleLayout> puzzleLayouts;
    /**
     * The layout, corner radius, padding and ratio last saved; closing a panel goes back to them.
     */
    public PuzzleLayout puzzleLayout;
    /**
     * The saved corner radius, padding and ratio that onCreate first applies and onBackPressed
     * restores: radius 0, padding 10, ratio 1 (1:1).
     */
    public float pieceRadian = 0f;
    public float piecePadding = 10f;
    public float aspectRatio = 1f;

    public View mainToolbar;
    public View stickerPanel;
    public View layoutPanel;
    public View backgroundPanel;
    public View filterPanel;
    public View textPanel;
    public View optionsPanel;
    public View stickerOptions;
    public View textOptions;
    public View loadingView;

    public RecyclerView layoutList;
    public RecyclerView ratioList;
    public View borderOptions;
    public SeekBar paddingBar;
    public SeekBar radianBar;
    public TextView tvChangeLayout;
    public TextView tvChangeBorder;
    public TextView tvChangeRatio;

    public RecyclerView radianList;
    public RecyclerView blurList;
    public RecyclerView colorList;
    public TextView tvRadian;
    public TextView tvColor;
    public TextView tvBlur;

    /**
     * Parallel to RATIO_NAMES and indexed by the ratio list position: position 4 gives 9f/16f =
     * 0.5625, labelled "9:16".
     */
    public static final float[] RATIOS = {1f, 4f / 5f, 3f / 4f, 2f / 3f, 9f / 16f, 4f / 3f, 3f / 2f, 16f / 9f};
    public static final String[] RATIO_NAMES = {"1:1", "4:5", "3:4", "2:3", "9:16", "4:3", "3:2", "16:9"};

    /**
     * The background last saved: a colour, an image, or a blurred photo.
     */
    public static class BackgroundState {
        /**
         * Starts as plain white; when isColor is false, drawable is shown as a blurred or a plain
         * image depending on isBlur.
         */
        public boolean isColor = true;
        public boolean isBlur;
        public int color = Color.WHITE;
        public Drawable drawable;
    }

    /**
     * Hears the sticker layer: the edit handle of a text opens it in the text editor.
     */
    public class StickerListener implements StickerView.StickerOperationListener {
        public void onStickerEdit(Sticker sticker) {
            // Edit events on other sticker types are ignored.
            if (sticker instanceof TextSticker) {
                openTextEditor((TextSticker) sticker);
            }
        }
    }

    /**
     * Loads a photo from its path and puts it into the selected piece (replace).
     */
    public class CollageTask extends AsyncTask<String, Void, Bitmap> {
        public String path;

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public Bitmap doInBackground(String... paths) {
            // Kept in a field because onPostExecute runs later and needs the path for
            // replaceBitmap.
            path = paths[0];
            return decodeSampled(path, imageSize);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            showLoading(false);
            // A failed decode returns null; the selected piece then keeps its photo, though the
            // loading view is still hidden.
            if (bitmap != null) {
                puzzleView.replaceBitmap(bitmap, path);
            }
        }
    }

    /**
     * Writes the rendered collage as a JPEG under Download/Instore/All Photos, has the media
     * store scan it, then shows it on the save-and-share screen.
     */
    public class ScanRunnable extends AsyncTask<Bitmap, Void, String> {
        /**
         * Counts successful saves across all tasks, since it is static; it is not reset here.
         */
        public static int savedCount;

        @Override
        public void onPreExecute() {
            showLoading(true);
        }

        @Override
        public String doInBackground(Bitmap... bitmaps) {
            // bitmaps[1] is used only when the first argument is null.
            Bitmap bitmap = bitmaps[0] != null ? bitmaps[0] : bitmaps[1];
            File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Download/Instore/All Photos/");
            folder.mkdirs();
            // The millisecond timestamp gives each save a new file name, so earlier collages are
            // never overwritten.
            File file = new File(folder, "Collage_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 100 is the highest JPEG quality and the least compression.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (Exception e) {
                e.printStackTrace();
                // A null result makes onPostExecute hide the loader and stop, so nothing is
                // scanned or shown.
                return null;
            }
            savedCount++;
            return file.getAbsolutePath();
        }

        @Override
        public void onPostExecute(String path) {
            showLoading(false);
            if (path == null) {
                return;
            }
            // The scan is started and the share screen opened at once; startActivity does not wait
            // for the scan to finish.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{path}, new String[]{"image/jpeg"}, ScanCompletedListener.instance);
            Intent intent = new Intent(ActivityCollageView.this, Activity_SaveAndShare.class);
            intent.putExtra("path", path);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_collage_view);
        ArrayList<String> paths = getIntent().getStringArrayListExtra("arg_picture_path");
        // Without the extra, imagePaths stays empty and the layouts are requested for zero photos.
        if (paths != null) {
            imagePaths = paths;
        }
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        imageSize = Math.max(480, Math.min(1080, displayMetrics.widthPixels));

        puzzleView = findViewById(R.id.puzzle_view);
        puzzleView.setCallback(new PuzzleCallback(this));
        puzzleView.setListener(new PuzzleListener(this));
        puzzleView.setOnStickerOperationListener(new StickerListener());
        puzzleView.setOnClickListener(this);
        // The layouts depend on the number of photos; get(0) needs at least one, and that first
        // layout is also the saved one onBackPressed returns to.
        puzzleLayouts = PuzzleLayout.getLayouts(imagePaths.size());
        puzzleLayout = puzzleLayouts.get(0);
        puzzleView.setPuzzleLayout(puzzleLayout);
        puzzleView.setPiecePadding(piecePadding);
        puzzleView.setPieceRadian(pieceRadian);
        puzzleView.setAspectRatio(aspectRatio);

        mainToolbar = findViewById(R.id.main_toolbar);
        layoutPanel = findViewById(R.id.layout_panel);
        backgroundPanel = findViewById(R.id.background_panel);
        filterPanel = findViewById(R.id.filter_panel);
        stickerPanel = findViewById(R.id.sticker_panel);
        textPanel = findViewById(R.id.text_panel);
        optionsPanel = findViewById(R.id.options_panel);
        stickerOptions = findViewById(R.id.sticker_options);
        textOptions = findViewById(R.id.text_options);
        loadingView = findViewById(R.id.loadingView);

        findViewById(R.id.imgBack).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.imgSave).setOnClickListener(new SaveClickListener(this));
        // These ids are handled by onClick in this class; the panel tabs and close or save buttons
        // go to ToolbarClickListener instead.
        int[] tools = {R.id.tool_layout, R.id.tool_background, R.id.tool_filter, R.id.tool_sticker, R.id.tool_text,
                R.id.btn_replace_piece, R.id.btn_filter_piece, R.id.btn_open_filter, R.id.btn_add_text};
        for (int id : tools) {
            findViewById(id).setOnClickListener(this);
        }
        ToolbarClickListener toolbarClickListener = new ToolbarClickListener(this);
        int[] panelButtons = {R.id.imgCloseBackground, R.id.imgCloseFilter, R.id.imgCloseLayout, R.id.imgCloseSticker,
                R.id.imgCloseText, R.id.imgSaveBackground, R.id.imgSaveFilter, R.id.imgSaveLayout, R.id.imgSaveSticker,
                R.id.imgSaveText, R.id.tv_blur, R.id.tv_change_border, R.id.tv_change_layout, R.id.tv_change_ratio,
                R.id.tv_color, R.id.tv_radian};
        for (int id : panelButtons) {
            findViewById(id).setOnClickListener(toolbarClickListener);
        }

        layoutList = findViewById(R.id.rv_layouts);
        layoutList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        layoutList.setAdapter(new OptionAdapter(layoutNames(), OptionAdapter.LAYOUTS));
        ratioList = findViewById(R.id.rv_ratios);
        ratioList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ratioList.setAdapter(new OptionAdapter(RATIO_NAMES, OptionAdapter.RATIOS));
        borderOptions = findViewById(R.id.border_options);
        paddingBar = findViewById(R.id.sb_padding);
        radianBar = findViewById(R.id.sb_radian);
        // Only the padding slider is set to its saved value (10); the radius slider keeps its
        // layout default.
        paddingBar.setProgress((int) piecePadding);
        paddingBar.setOnSeekBarChangeListener(new BorderChangeListener());
        radianBar.setOnSeekBarChangeListener(new BorderChangeListener());
        tvChangeLayout = findViewById(R.id.tv_change_layout);
        tvChangeBorder = findViewById(R.id.tv_change_border);
        tvChangeRatio = findViewById(R.id.tv_change_ratio);

        tvRadian = findViewById(R.id.tv_radian);
        tvColor = findViewById(R.id.tv_color);
        tvBlur = findViewById(R.id.tv_blur);
        colorList = findViewById(R.id.rv_colors);
        colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        List<Drawable> colors = new ArrayList<>();
        // White, black and ten more colours, each wrapped in a ColorDrawable for the background
        // colour list.
        int[] colorValues = {Color.WHITE, Color.BLACK, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF00ACC1,
                0xFF1E88E5, 0xFF8E24AA, 0xFFD81B60, 0xFF6D4C41, 0xFF9E9E9E};
        for (int color : colorValues) {
            colors.add(new ColorDrawable(color));
        }
        colorList.setAdapter(new PuzzleBackgroundAdapter(this, this, colors));
        radianList = findViewById(R.id.rv_radian);
        radianList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        List<Drawable> gradients = new ArrayList<>();
        // Each pair becomes a two-colour gradient from top left to bottom right; setSize gives it
        // a 120×120 intrinsic size for its thumbnail.
        int[][] gradientColors = {{0xFFFF512F, 0xFFDD2476}, {0xFF2193B0, 0xFF6DD5ED}, {0xFFCC2B5E, 0xFF753A88},
                {0xFF42275A, 0xFF734B6D}, {0xFF56AB2F, 0xFFA8E063}, {0xFFF7971E, 0xFFFFD200}};
        for (int[] pair : gradientColors) {
            GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TL_BR, pair);
            gradient.setSize(120, 120);
            gradients.add(gradient);
        }
        radianList.setAdapter(new PuzzleBackgroundAdapter(this, this, gradients));
        // The blur list gets a layout manager here but no adapter.
        blurList = findViewById(R.id.rv_blur);
        blurList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // load the photos once the puzzle view knows its size
        puzzleView.post(new CollageImageLoader(this));
    }

    /**
     * Names are in the same order as puzzleLayouts, so an adapter position is also an index into
     * puzzleLayouts.
     */
    public String[] layoutNames() {
        String[] names = new String[puzzleLayouts.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = puzzleLayouts.get(i).name;
        }
        return names;
    }

    /**
     * Decodes in two passes: the first reads only the dimensions, then inSampleSize doubles while
     * both halved sides stay at least size. For 4000×3000 and size 1080: 2000 and 1500 pass,
     * giving 2; 1000 fails, so the image decodes at 2000×1500. If the file cannot be decoded the
     * loop never runs and the second decode returns null.
     */
    public static Bitmap decodeSampled(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= size && options.outHeight / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.puzzle_view) {
            // The piece options appear only when no tool panel is open and a piece is selected;
            // any other tap on the puzzle hides them.
            if (currentTool == EditTool.NONE && puzzleView.handlingPiece != null) {
                slideUp(optionsPanel);
            } else {
                slideDown(optionsPanel);
            }
        } else if (id == R.id.tool_layout) {
            openTool(EditTool.LAYOUT, layoutPanel);
            changeLayout();
        } else if (id == R.id.tool_background) {
            openTool(EditTool.BACKGROUND, backgroundPanel);
            changeColor();
        } else if (id == R.id.tool_filter || id == R.id.btn_filter_piece) {
            openTool(EditTool.FILTER, filterPanel);
            openFilter();
        } else if (id == R.id.btn_open_filter) {
            openFilter();
        } else if (id == R.id.tool_sticker) {
            openTool(EditTool.STICKER, stickerPanel);
            // Touch is turned back on after openTool turns it off, so stickers and text can be
            // moved on the puzzle.
            puzzleView.setTouchEnable(true);
            stickerOptions.setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.sticker_container, StickerCategoryFragment.newInstance(new FilterSelectListener(this), R.id.sticker_container))
                    .commit();
        } else if (id == R.id.tool_text) {
            openTool(EditTool.TEXT, textPanel);
            puzzleView.setTouchEnable(true);
            textOptions.setVisibility(View.VISIBLE);
            openTextEditor(null);
        } else if (id == R.id.btn_add_text) {
            openTextEditor(null);
        } else if (id == R.id.btn_replace_piece) {
            // The tool is set back to NONE at once; the photo comes back later through the picker
            // rather than through an open panel.
            currentTool = EditTool.REPLACE;
            slideDown(optionsPanel);
            currentTool = EditTool.NONE;
            // any mode but 2 makes the picker hand its photo back to this collage
            AppUtils.pickerMode = 1;
            Intent intent = new Intent(this, ActivityImagePicker.class);
            // MAX_COUNT 1 limits the picker to the single photo that replaces the selected piece.
            intent.putExtra("MAX_COUNT", 1);
            intent.putExtra("SHOW_CAMERA", false);
            intent.putExtra("PREVIEW_ENABLED", false);
            startActivity(intent);
        }
    }

    /**
     * Hides the main toolbar and piece options, shows the tool's panel and disables touch on the
     * puzzle; callers that need touch must enable it after this call.
     */
    public void openTool(EditTool tool, View panel) {
        currentTool = tool;
        slideDown(mainToolbar);
        slideDown(optionsPanel);
        slideUp(panel);
        puzzleView.setTouchEnable(false);
    }

    public void openFilter() {
        PuzzlePiece piece = puzzleView.getHandlingPiece();
        // With no selected piece the filter dialog does not open.
        if (piece == null) {
            return;
        }
        // The dialog gets an ARGB_8888 copy, so filtering never acts on the piece's own bitmap.
        Bitmap source = piece.getBitmap().copy(Bitmap.Config.ARGB_8888, false);
        int thumbWidth = 150;
        // Thumbnails are 150 px wide and keep the aspect ratio, e.g. 1080×720 gives 150×100;
        // Math.max(1, …) avoids a zero width divisor and a zero height.
        int thumbHeight = Math.max(1, source.getHeight() * thumbWidth / Math.max(1, source.getWidth()));
        Bitmap thumb = Bitmap.createScaledBitmap(source, thumbWidth, thumbHeight, true);
        List<Bitmap> thumbs = new ArrayList<>();
        // One preview per entry of Filters.ALL, in the same order, so the dialog can match a
        // preview to its filter.
        for (Filters.Filter filter : Filters.ALL) {
            thumbs.add(Filters.apply(thumb, filter.key));
        }
        FilterDialog dialog = new FilterDialog();
        dialog.sourceBitmap = source;
        dialog.bitmaps = thumbs;
        dialog.host = this;
        dialog.show(getSupportFragmentManager(), "filter");
    }

    public void openTextEditor(TextSticker sticker) {
        EditorActivity editor = EditorActivity.newInstance(this, sticker);
        editor.show(getSupportFragmentManager(), "text");
    }

    /**
     * Hiding the loader also runs ShowViewsRunnable; showing it does not.
     */
    public void showLoading(boolean show) {
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            new ShowViewsRunnable(this).run();
        }
    }

    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        // Resets any earlier vertical offset so the view appears in its laid-out place.
        view.setTranslationY(0f);
    }

    public void slideDown(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Back to the plain state of the tool panels: full opacity, no loading overlay.
     */
    public void resetToolState() {
        loadingView.setVisibility(View.GONE);
        new ShowViewsRunnable(this).run();
    }

    /**
     * Sets needRedraw before requesting layout and a redraw, so the puzzle view knows to rebuild
     * its drawing.
     */
    public void updatePuzzle() {
        puzzleView.needRedraw = true;
        puzzleView.requestLayout();
        puzzleView.invalidate();
    }

    public void onStickerCleared() {
        stickerOptions.setVisibility(View.GONE);
        textOptions.setVisibility(View.GONE);
    }

    /**
     * The selected tab gets the bottom border and white text; the others lose their background
     * (resource 0) and use the unselected colour.
     */
    public void selectTab(TextView selected, TextView... others) {
        selected.setBackgroundResource(R.drawable.border_bottom);
        selected.setTextColor(ContextCompat.getColor(this, R.color.white));
        for (TextView other : others) {
            other.setBackgroundResource(0);
            other.setTextColor(ContextCompat.getColor(this, R.color.unselected_color));
        }
    }

    /**
     * The layout panel shows one of its three lists at a time; this one and the two below switch
     * between them.
     */
    public void changeLayout() {
        layoutList.setVisibility(View.VISIBLE);
        borderOptions.setVisibility(View.GONE);
        ratioList.setVisibility(View.GONE);
        selectTab(tvChangeLayout, tvChangeBorder, tvChangeRatio);
    }

    public void changeBorder() {
        layoutList.setVisibility(View.GONE);
        borderOptions.setVisibility(View.VISIBLE);
        ratioList.setVisibility(View.GONE);
        selectTab(tvChangeBorder, tvChangeLayout, tvChangeRatio);
    }

    public void changeRatio() {
        layoutList.setVisibility(View.GONE);
        borderOptions.setVisibility(View.GONE);
        ratioList.setVisibility(View.VISIBLE);
        selectTab(tvChangeRatio, tvChangeLayout, tvChangeBorder);
    }

    /**
     * The colour list is the default view when the background tool opens.
     */
    public void changeColor() {
        colorList.setVisibility(View.VISIBLE);
        radianList.setVisibility(View.GONE);
        blurList.setVisibility(View.GONE);
        selectTab(tvColor, tvRadian, tvBlur);
    }

    @Override
    public void onBackPressed() {
        // The background is restored only when the background panel was the open one; the layout,
        // radius, padding and ratio are always reset to the saved values.
        if (currentTool != null && currentTool != EditTool.NONE) {
            // closing a panel drops its unsaved choices
            puzzleView.setPuzzleLayout(puzzleLayout);
            puzzleView.setPieceRadian(pieceRadian);
            puzzleView.setPiecePadding(piecePadding);
            puzzleView.setAspectRatio(aspectRatio);
            if (currentTool == EditTool.BACKGROUND) {
                if (currentBackground.isColor) {
                    puzzleView.setBackground(new ColorDrawable(currentBackground.color));
                } else {
                    puzzleView.backgroundResourceMode = currentBackground.isBlur ? PuzzleView.BACKGROUND_BLUR : PuzzleView.BACKGROUND_IMAGE;
                    puzzleView.setBackground(currentBackground.drawable);
                }
            }
            // After restoring, the screen returns to the main toolbar with no selected sticker,
            // touch enabled and the sticker and text options hidden.
            new HideViewsRunnable(this).run();
            slideUp(mainToolbar);
            puzzleView.setHandlingSticker(null);
            puzzleView.setTouchEnable(true);
            onStickerCleared();
            currentTool = EditTool.NONE;
            return;
        }
        // With no panel open, leaving is confirmed first; the positive button goes to
        // ExitDialogListener.
        new AlertDialog.Builder(this)
                .setMessage(R.string.collage_exit_message)
                .setPositiveButton(R.string.collage_exit_yes, new ExitDialogListener(this))
                .setNegativeButton(R.string.collage_exit_no, DismissClickListener.instance)
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only if still pointing here, so destroying an older screen does not wipe a newer
        // one's reference.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Border and corner radius sliders of the layout panel.
     */
    public class BorderChangeListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only the view changes; the piecePadding and pieceRadian fields that onBackPressed
            // restores are not updated here.
            if (seekBar == paddingBar) {
                puzzleView.setPiecePadding(progress);
            } else {
                puzzleView.setPieceRadian(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * The layout and ratio choices of the layout panel, shown as labelled cells.
     */
    public class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionHolder> {
        public static final int LAYOUTS = 0;
        public static final int RATIOS = 1;
        public final String[] names;
        public final int kind;
        /**
         * Starts at 0, matching the first layout and the 1:1 ratio applied in onCreate.
         */
        public int selectedIndex;

        public OptionAdapter(String[] names, int kind) {
            this.names = names;
            this.kind = kind;
        }

        public class OptionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public final TextView label;

            public OptionHolder(View view) {
                super(view);
                label = view.findViewById(R.id.tv_option);
                view.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                int position = getAdapterPosition();
                // getAdapterPosition returns -1 (NO_POSITION) while the holder is being removed or
                // rebound; such clicks are ignored.
                if (position < 0) {
                    return;
                }
                selectedIndex = position;
                // Applies the choice straight to the puzzle view; the saved puzzleLayout and
                // aspectRatio fields stay as they were.
                if (kind == LAYOUTS) {
                    puzzleView.setPuzzleLayout(puzzleLayouts.get(position));
                } else {
                    puzzleView.setAspectRatio(ActivityCollageView.RATIOS[position]);
                }
                // Rebinds every cell so the old selection loses its highlight.
                notifyDataSetChanged();
            }
        }

        @Override
        public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OptionHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collage_option, parent, false));
        }

        @Override
        public void onBindViewHolder(OptionHolder holder, int position) {
            holder.label.setText(names[position]);
            // setSelected drives the selected look of the label's state-based drawables and
            // colours.
            holder.label.setSelected(position == selectedIndex);
        }

        @Override
        public int getItemCount() {
            return names.length;
        }
    }
}
