/*
 * A photo editing screen that takes one picked image, scales it, writes it to two temporary JPEGs
 * in app storage and loads them through ImageLoader: one becomes a blurred background (baseBitmap,
 * blurred into processedBitmap on backImage) and the other a movable foreground (overlayBitmap and
 * resultBitmap on frontImage). Tool panels open and close with short alpha fades, and back presses
 * close them one at a time before the save prompt appears. Remote backgrounds, borders and three
 * emoji sets come from a Retrofit service, with the emoji sets loaded as a chain. EffectTask
 * filters the foreground, SaveImageTask captures the canvas to a JPEG, and other screens report
 * back through onActivityResult.
 */
package videodownloader.hdvideodownloader.freevideodownloader.grid.square.activity;

import android.app.Activity;
import app.util.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;


import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;


import photo.editor.core.stickerview.DrawableSticker;
import photo.editor.core.stickerview.StickerCanvas;
import app.editor.adapter.BackgroundAdapter;
import app.editor.adapter.BrushAdapter;
import app.editor.adapter.ColorAdapter;
import app.editor.adapter.EditToolAdapter;
import app.editor.adapter.OutlineAdapter;
import app.editor.adapter.StickerAdapter;
import photo.editor.core.tools.square.dialog.CancelUpdateClickListener;
import photo.editor.core.tools.square.dialog.ServiceStoppedClickListener;
import photo.editor.core.tools.square.dialog.ToastHelper;
import photo.editor.core.tools.square.dialog.UpdateClickListener;
import photo.editor.core.tools.square.effects.ParticleEffect;
import app.ui.listener.ActivityHolder;
import app.ui.listener.BackClickListener;
import app.ui.listener.ClearDrawClickListener;
import app.ui.listener.ColorItemClickListener;
import app.ui.listener.DialogConfirmClickListener;
import app.ui.listener.DiscardDialogClickListener;
import app.ui.listener.DismissDialogListener;
import app.ui.listener.GridItemClickListener;
import app.ui.listener.ItemSelectClickListener;
import app.ui.listener.LookupFilterLoadTask;
import app.ui.listener.SqMainClickListener;
import app.ui.listener.ViewToggleClickListener;
import app.ads.model.AdConfig;
import app.ads.model.ApiResponse;
import app.ads.model.FlaggedValue;
import app.ui.dialog.LoadingDialog;
import app.ui.sticker.StickerView;
import photo.editor.core.tools.square.touch.MultiTouchListener;
import app.io.BitmapLoader;
import app.io.MediaSaver;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.api_classes.APIInterFace;
import videodownloader.hdvideodownloader.freevideodownloader.api_classes.Background_Model;
import videodownloader.hdvideodownloader.freevideodownloader.api_classes.Border_Model;
import videodownloader.hdvideodownloader.freevideodownloader.api_classes.Emoji1_Model;
import videodownloader.hdvideodownloader.freevideodownloader.api_classes.Emoji2_Model;
import videodownloader.hdvideodownloader.freevideodownloader.api_classes.Emoji3_Model;
import videodownloader.hdvideodownloader.freevideodownloader.grid.HorizantalListVIew;
import videodownloader.hdvideodownloader.freevideodownloader.grid.common.activity.Activity_Grid_Home;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.Brusheffect.BlurOverlayBrushView;
import videodownloader.hdvideodownloader.freevideodownloader.grid.square.dragSnapView.DragSnapView;

public class ActivitySqMain extends AppCompatActivity {
    public static final int DEFAULT_POSITION = 0;
    public View colorListView;
    public DragSnapView dragSnapView;
    public StickerAdapter loaderView;
    /**
     * The file from the last gallery pick; onActivityResult reloads the editor from it only while
     * it still exists on disk.
     */
    public File currentFile;
    /**
     * Absolute path of the source image, set in onCreate from the launching intent and again after
     * a gallery pick; BitmapLoader scales the image from this path.
     */
    public String imagePath;
    /**
     * Lookup filter whose second input EffectTask replaces with the decoded table asset before
     * each render.
     */
    public GPUImageLookupFilter imageProcessor;
    /**
     * Blurred copy of baseBitmap that backImage shows; it is recomputed when the blur seekbar is
     * released and whenever setBaseBitmap gets a new bitmap.
     */
    public Bitmap processedBitmap;
    /**
     * Foreground after the last effect; it equals overlayBitmap right after a foreground load, and
     * EffectTask returns it as its result.
     */
    public Bitmap resultBitmap;
    public FrameLayout canvasLayout;
    public GPUImage effectManager;
    public ImageLoader imageLoader;
    public ImageView backImage;
    public ImageView frontImage;
    public HorizantalListVIew patternList;
    public ParticleEffect assetCache;
    public RelativeLayout stickerContainer;
    public StickerView activeSticker;
    public View toolPanel;
    public View panelView;
    public View optionPanel;
    public StickerCanvas imageSticker;
    public AlertDialog dialog;
    public LoadingDialog progressLoader;
    /**
     * The unblurred background source. Each blur starts from this bitmap rather than from
     * processedBitmap, so moving the seekbar several times gives the chosen radius and never a
     * blur of a blur.
     */
    public Bitmap baseBitmap;
    /**
     * The unfiltered foreground. Each effect is applied to this bitmap, so choosing a second
     * effect replaces the first instead of stacking on it.
     */
    public Bitmap overlayBitmap;
    public ColorAdapter backgroundAdapter;
    public HorizantalListVIew outlineList;
    public BackgroundAdapter patternAdapter;
    public OutlineAdapter outlineAdapter;
    public int selectedIndex = -1;
    public final String tag = getClass().getSimpleName();
    public final ToastHelper dialogHelper = new ToastHelper();
    /**
     * Reset to false whenever a new image is loaded into the editor.
     */
    public boolean hasForeground = false;
    public ArrayList<String> backgroundUrls = new ArrayList<>();
    public boolean brushSelected = false;
    public final ArrayList<String> pendingPaths = new ArrayList<>();
    /**
     * Reset to false together with hasForeground whenever a new image is loaded.
     */
    public boolean textEdited = false;
    public final ArrayList<String> imageNames = new ArrayList<>();
    /**
     * Blur radius passed to AppUtils.blur; it starts at 1, and the seekbar listener never stores a
     * value below 1.
     */
    public int blurRadius = 1;
    public final DragSnapView.SnapListener snapListener = new SqMainSnapListener(this);
    public ArrayList<FlaggedValue> emojiOneList = new ArrayList<>();
    public ArrayList<FlaggedValue> emojiTwoList = new ArrayList<>();
    public ArrayList<FlaggedValue> emojiThreeList = new ArrayList<>();
    public final ArrayList<FlaggedValue> stickerList = new ArrayList<>();
    /**
     * Built once when the activity object is created from the current time in whole seconds, so
     * every save made by one instance of this screen passes the same name to MediaSaver.
     */
    public final String outputName = "Gridler_" + (System.currentTimeMillis() / 1000L);
    /**
     * Asset file names of the lookup tables; EffectTask maps effect position n to assetNames.get(n
     * - 1), so position 1 uses the first name.
     */
    public final ArrayList<String> assetNames = new ArrayList<>();
    /**
     * Set when a sticker is added or a foreground finishes loading, and cleared after a successful
     * save; onBackPressed asks to save only while it is true.
     */
    public boolean edited = false;
    public int patternPosition = -1;
    /**
     * Set as the item click listener of both the pattern list and the background color list in
     * onCreate.
     */
    public final AdapterView.OnItemClickListener patternClickListener = new ColorItemClickListener(this);
    public int backgroundPosition = -1;
    public final AdapterView.OnItemClickListener brushClickListener = new GridItemClickListener(this);
    public int outlinePosition = -1;
    public final AdapterView.OnItemClickListener outlineClickListener = new ItemSelectClickListener(this);
    /**
     * Dragging only stores the radius; the costly blur runs once, when the finger lifts, in
     * onStopTrackingTouch.
     */
    public final SeekBar.OnSeekBarChangeListener blurSeekListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Clamps the radius to a minimum of 1: progress 0 stores 1, and progress 7 stores 7.
            if (progress <= 1) {
                progress = 1;
            }
            ActivitySqMain.this.blurRadius = progress;
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onStopTrackingTouch(SeekBar seekBar) {
            try {
                ActivitySqMain activity = ActivitySqMain.this;
                // Blurs baseBitmap, not the bitmap on screen, so the result depends only on the
                // current radius.
                activity.processedBitmap = AppUtils.blur(activity, activity.baseBitmap, activity.blurRadius);
                ActivitySqMain activity2 = ActivitySqMain.this;
                activity2.backImage.setImageBitmap(activity2.processedBitmap);
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(ActivitySqMain.this, R.string.cant_get_image, Toast.LENGTH_SHORT).show();
            }
        }
    };
    /**
     * The sticker views in the order they were added; onTop moves a view to the end of this list.
     */
    public final ArrayList<View> stickerViews = new ArrayList<>();
    public final ActivityHolder touchListener = new ActivityHolder(this);
    public boolean saving = false;
    /**
     * Border image URLs from the server, rebuilt by each loadBorders call and copied into
     * outlineAdapter.
     */
    public ArrayList<String> borderUrls = new ArrayList<>();
    public String backgroundPath;
    public BrushAdapter brushAdapter;
    public BlurOverlayBrushView brushOverlay;
    public LinearLayout brushEffectsPanel;
    public RecyclerView editList;
    public HorizantalListVIew brushEffectsList;
    public Dialog dialogWindow;
    public View textOutlinePanel;
    public UpdateReceiver updateReceiver;
    public View backListPanel;
    public View blurPanel;

    /**
     * Filters the foreground off the UI thread. An effectIndex of 0 restores the unfiltered
     * overlayBitmap; a value n of 1 or more uses assetNames.get(n - 1) as the lookup table. The
     * loader stays visible from onPreExecute until onPostExecute.
     */
    public class EffectTask extends AsyncTask {
        /**
         * The default of 1 is replaced by the constructor's argument.
         */
        public int effectIndex = 1;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread, so the loading dialog can be shown here before
            // the work starts.
            ActivitySqMain.this.showLoading(true);
        }

        public EffectTask(int effectIndex) {
            this.effectIndex = effectIndex;
        }

        @Override
        public Object doInBackground(Object... objects) {
            Void[] params = (Void[]) objects;
            try {
                int index = this.effectIndex;
                // Index 0 skips all rendering and hands back the original foreground.
                if (index == 0) {
                    ActivitySqMain activity = ActivitySqMain.this;
                    activity.resultBitmap = activity.overlayBitmap;
                } else {
                    ActivitySqMain activity = ActivitySqMain.this;
                    GPUImageTwoInputFilter filter = activity.imageProcessor;
                    ArrayList<String> names = activity.assetNames;
                    Bitmap bitmap = null;
                    // For example, effectIndex 3 reads assetNames.get(2). An index past the end of
                    // the list throws, the outer catch swallows it, and resultBitmap keeps its
                    // earlier value.
                    String assetName = names.get(index - 1);
                    // If the asset cannot be opened or decoded, bitmap stays null and that null is
                    // what the filter receives as its table.
                    try (InputStream in = activity.getAssets().open(assetName)) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (IOException unused) {
                    }
                    filter.setBitmap(bitmap);
                    // Hand the overlay to the GPU image and apply the lookup filter
                    GPUImage gpuImage = activity.effectManager;
                    Bitmap overlay = activity.overlayBitmap;
                    gpuImage.setImage(overlay);
                    GPUImage gpuImage2 = activity.effectManager;
                    gpuImage2.setFilter(activity.imageProcessor);
                    try {
                        // Renders on this background thread; the catch below covers a missing
                        // rendering context.
                        activity.resultBitmap = activity.effectManager.getBitmapWithFilterApplied();
                    } catch (Throwable noGl) {
                        // No OpenGL context to render in: the same lookup on the CPU.
                        activity.resultBitmap = AppUtils.lookup(overlay, bitmap);
                    }
                }
            } catch (Exception unused) {
            }
            // Returns the field rather than a local, so after a swallowed failure the caller gets
            // the previous result.
            return ActivitySqMain.this.resultBitmap;
        }

        @Override
        public void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap) result;
            super.onPostExecute(bitmap);
            ActivitySqMain.this.showLoading(false);
            // A null result leaves frontImage as it was; the loader is hidden either way.
            if (bitmap != null) {
                ActivitySqMain.this.frontImage.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Captures the canvas layout and writes it as a JPEG. If showSavedToast is set, a toast
     * appears and the screen finishes; if only openResultScreen is set, the result screen opens
     * with the saved path and this screen finishes; if neither is set, a toast appears and the
     * screen stays open.
     */
    public class SaveImageTask extends AsyncTask {
        public final boolean openResultScreen;
        public final boolean showSavedToast;

        public SaveImageTask(boolean openResultScreen, boolean showSavedToast) {
            this.openResultScreen = openResultScreen;
            this.showSavedToast = showSavedToast;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ActivitySqMain.this.showLoading(true);
        }

        @Override
        public Object doInBackground(Object... objects) {
            // The caller passes the canvas FrameLayout as the first execute argument.
            FrameLayout[] layouts = (FrameLayout[]) objects;
            String savedPath = null;
            try {
                Bitmap bitmap;
                final FrameLayout layout = layouts[0];
                try {
                    // The drawing cache must be built on the UI thread, so the capture is wrapped
                    // in a FutureTask posted with runOnUiThread, and get() blocks this background
                    // thread until it has run.
                    FutureTask<Bitmap> capture = new FutureTask<>(new Callable<Bitmap>() {
                        @Override
                        public Bitmap call() {
                            layout.buildDrawingCache();
                            // Copies the cache bitmap because destroyDrawingCache on the next line
                            // would release the bitmap that getDrawingCache returned.
                            Bitmap copy = Bitmap.createBitmap(layout.getDrawingCache());
                            layout.destroyDrawingCache();
                            return copy;
                        }
                    });
                    ActivitySqMain.this.runOnUiThread(capture);
                    bitmap = capture.get();
                } catch (Exception unused) {
                    // Any capture failure, including an interrupted wait, leaves bitmap null;
                    // nothing is written and the task returns null.
                    bitmap = null;
                }
                if (bitmap != null) {
                    // Writes at quality 100 under the instance's fixed outputName; the returned
                    // path, or null, becomes the task's result.
                    savedPath = MediaSaver.saveBitmap(ActivitySqMain.this, bitmap, ActivitySqMain.this.outputName, 100, "jpg");
                }
            } catch (Exception unused2) {
            }
            return savedPath;
        }

        @Override
        public void onPostExecute(Object result) {
            String savedPath = (String) result;
            super.onPostExecute(savedPath);
            try {
                ActivitySqMain.this.showLoading(false);
                // A null or empty path only hides the loader; the failure toast below appears only
                // when this method itself throws.
                if (savedPath != null && savedPath.length() != 0) {
                    // Clears the unsaved-changes flag so a later back press goes straight back
                    // without the save prompt.
                    ActivitySqMain.this.edited = false;
                    if (this.showSavedToast) {
                        Toast.makeText(ActivitySqMain.this, R.string.saved_success, Toast.LENGTH_SHORT).show();
                    } else if (this.openResultScreen) {
                        Intent intent = new Intent(ActivitySqMain.this, ActivitySavedSuccessfully.class);
                        intent.putExtra("result", savedPath);
                        ActivitySqMain.this.startActivity(intent);
                    } else {
                        Toast.makeText(ActivitySqMain.this, R.string.saved_success, Toast.LENGTH_SHORT).show();
                        // Returning here skips finish(), so this screen stays open after a plain
                        // save.
                        return;
                    }
                    ActivitySqMain.this.finish();
                }
            } catch (Exception unused) {
                Toast.makeText(ActivitySqMain.this, R.string.failed_to_save, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Registered with LocalBroadcastManager in onCreate and removed in onDestroy. It accepts only
     * the package name plus ".UPDATE_ACTION" and reads a JSON payload stored under the package
     * name plus ".SPLASH_DATA". Status 1 can lead to an update dialog; status 3 stores a disable
     * flag and shows a message.
     */
    public class UpdateReceiver extends BroadcastReceiver {
        public UpdateReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String logTag = ActivitySqMain.this.tag;
            if (intent.getAction().equals(ActivitySqMain.this.getPackageName() + ".UPDATE_ACTION")) {
                Bundle extras = intent.getExtras();
                if (extras != null && extras.containsKey(ActivitySqMain.this.getPackageName() + ".SPLASH_DATA")) {
                    String string = extras.getString(ActivitySqMain.this.getPackageName() + ".SPLASH_DATA");
                    if (string != null && string.length() > 0) {
                        String logTag2 = ActivitySqMain.this.tag;
                        // Gson parses the payload into ApiResponse; a body that is not valid JSON
                        // throws out of onReceive.
                        ApiResponse apiResponse = (ApiResponse) new Gson().fromJson(string, new TypeToken<ApiResponse>() {
                        }.getType());
                        // An update needs status 1, meta values present, and isUpdate equal to 1
                        // or 2.
                        if (apiResponse != null && apiResponse.statusCode == 1) {
                            AdConfig adConfig = apiResponse.metaValues;
                            if (adConfig != null && (adConfig.isUpdate == 1 || adConfig.isUpdate == 2)) {
                                int latestVersion = adConfig.currentAppVersion;
                                // Stays 0 if the package lookup fails, so any positive
                                // currentAppVersion then counts as newer.
                                int versionCode = 0;
                                try {
                                    versionCode = ActivitySqMain.this.getPackageManager().getPackageInfo(ActivitySqMain.this.getPackageName(), 0).versionCode;
                                } catch (Exception unused) {
                                }
                                // Worked case: a currentAppVersion of 5 against installed
                                // versionCode 4 shows the dialog; 4 against 4 shows nothing.
                                if (latestVersion > versionCode) {
                                    ToastHelper helper = ActivitySqMain.this.dialogHelper;
                                    ActivitySqMain activity = ActivitySqMain.this;
                                    int isUpdate = apiResponse.metaValues.isUpdate;
                                    String updateUrl = apiResponse.metaValues.updateAppUrl;
                                    try {
                                        // Dismisses any dialog this helper already holds, so at
                                        // most one of its dialogs is on screen.
                                        helper.dismiss();
                                        AlertDialog.Builder builder = new AlertDialog.Builder(MediaSaver.createDialogTheme(activity));
                                        builder.setTitle(R.string.app_update_title);
                                        builder.setMessage(R.string.app_update_msg);
                                        // Not cancelable, so the dialog closes only through one of
                                        // its buttons.
                                        builder.setCancelable(false);
                                        builder.setPositiveButton(R.string.btn_update, new UpdateClickListener(updateUrl, activity));
                                        builder.setNegativeButton(R.string.btn_cancel, new CancelUpdateClickListener(activity));
                                        helper.dialog = builder.create();
                                        helper.dialog.show();
                                        // The buttons exist only after show(), which is why they
                                        // are recolored afterwards; -1 and -2 are the positive and
                                        // negative button ids of DialogInterface.
                                        helper.dialog.getButton(-1).setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                                        helper.dialog.getButton(-2).setTextColor(activity.getResources().getColor(R.color.txt_light_gray));
                                    } catch (Exception unused2) {
                                    }
                                }
                            }
                        } else if (apiResponse != null && apiResponse.statusCode == 3) {
                            ActivitySqMain activity2 = ActivitySqMain.this;
                            try {
                                // Stores the flag in the preferences file named after the package,
                                // under "disable_account".
                                SharedPreferences.Editor edit = activity2.getSharedPreferences(activity2.getPackageName(), 0).edit();
                                edit.putBoolean("disable_account", true);
                                edit.apply();
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            ToastHelper helper2 = ActivitySqMain.this.dialogHelper;
                            ActivitySqMain activity3 = ActivitySqMain.this;
                            String message = activity3.getString(R.string.no_service_available);
                            try {
                                helper2.dismiss();
                                AlertDialog.Builder builder2 = new AlertDialog.Builder(MediaSaver.createDialogTheme(activity3));
                                builder2.setMessage(message);
                                builder2.setCancelable(false);
                                builder2.setPositiveButton(R.string.btn_ok, new ServiceStoppedClickListener(true, activity3));
                                helper2.dialog = builder2.create();
                                helper2.dialog.show();
                                helper2.dialog.getButton(-1).setTextColor(activity3.getResources().getColor(R.color.colorPrimary));
                                helper2.dialog.getButton(-2).setTextColor(activity3.getResources().getColor(R.color.txt_light_gray));
                            } catch (Exception unused3) {
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches border URLs and copies them into outlineAdapter. The loader is shown here and hidden
     * in the callbacks. The list is cleared first, so a refetch replaces the old URLs instead of
     * appending to them.
     */
    public void loadBorders() {
        showLoading(true);
        this.borderUrls.clear();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("http://api-server.example/api/");
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        builder.addConverterFactory(converterFactory);
        // A new Retrofit instance and service proxy are built on every call; enqueue runs the
        // request off the UI thread and delivers the callbacks to it.
        builder.build().create(APIInterFace.class).GetBorder("abcdefgh").enqueue(new Callback<Border_Model>() {
            @Override
            public void onResponse(Call<Border_Model> call, Response<Border_Model> response) {
                try {
                    if (response.code() == 200 && response.body() != null) {
                        // Appends each returned item's border string in the order the server
                        // listed them.
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            ActivitySqMain.this.borderUrls.add(response.body().getData().get(i).getBorder());
                        }
                        ArrayList<String> urls = ActivitySqMain.this.borderUrls;
                        // An empty result leaves the adapter showing its previous paths.
                        if (urls != null && urls.size() > 0) {
                            OutlineAdapter adapter = ActivitySqMain.this.outlineAdapter;
                            ArrayList<String> paths = ActivitySqMain.this.borderUrls;
                            try {
                                // Clears and refills the adapter's own list instead of sharing
                                // borderUrls with it, so a later clear of borderUrls does not
                                // empty the adapter.
                                adapter.paths.clear();
                                adapter.paths.addAll(paths);
                            } catch (Exception unused) {
                            }
                            adapter.notifyDataSetChanged();
                        }
                        ActivitySqMain.this.showLoading(false);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    // The finally block hides the loader even when reading the body throws.
                    ActivitySqMain.this.showLoading(false);
                }
            }

            @Override
            public void onFailure(Call<Border_Model> call, Throwable throwable) {
                // On failure the field points to a new empty list; the adapter keeps whatever it
                // held.
                ActivitySqMain.this.borderUrls = new ArrayList<>();
                Toast.makeText(ActivitySqMain.this, "Server didn't response", Toast.LENGTH_SHORT).show();
                ActivitySqMain.this.showLoading(false);
            }
        });
    }

    /**
     * Adds the bitmap twice: as a DrawableSticker on the StickerCanvas and as a visible
     * StickerView filling the sticker container. The new view becomes the only sticker in edit
     * mode. Any exception is swallowed, which can leave only the first of the two added.
     */
    public void addStickerView(Bitmap bitmap) {
        try {
            this.edited = true;
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
            this.imageSticker.addSticker(new DrawableSticker(bitmapDrawable));
            final StickerView stickerView = new StickerView(this);
            stickerView.setBitmap(bitmap);
            stickerView.setOperationListener(new StickerOperationListener(this, stickerView));
            // -1 is MATCH_PARENT, so the sticker view spans the container and is centered in it.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            this.stickerContainer.addView(stickerView, layoutParams);
            this.stickerViews.add(stickerView);
            // Turns off edit mode on the previous sticker before the new one gets it, so only one
            // sticker shows edit mode at a time.
            StickerView previousSticker = this.activeSticker;
            if (previousSticker != null) {
                previousSticker.setInEdit(false);
            }
            this.activeSticker = stickerView;
            stickerView.setInEdit(true);
        } catch (Exception unused) {
        }
    }

    /**
     * One LoadingDialog is created on first use and reused afterwards; hiding before any show does
     * nothing because progressLoader is still null. Exceptions from the dialog are swallowed.
     */
    public final void showLoading(boolean show) {
        try {
            if (show) {
                if (this.progressLoader == null) {
                    this.progressLoader = new LoadingDialog(this);
                }
                LoadingDialog loader = this.progressLoader;
                int parseColor = Color.parseColor("#4b2bd1");
                loader.progressWheel.setBarColor(parseColor);
                this.progressLoader.run();
            } else if (this.progressLoader != null) {
                this.progressLoader.dismiss();
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Hides the loader first because openGallery shows it before launching the picker and
        // nothing else hides it on return.
        showLoading(false);
        // Request 444 returns a rendered text image under "text_path", which becomes a new
        // sticker.
        if (requestCode == 444) {
            if (!(resultCode != Activity.RESULT_OK || intent == null || intent.getExtras() == null || !intent.getExtras().containsKey("text_path"))) {
                String textPath = intent.getStringExtra("text_path");
                if (textPath != null && textPath.length() != 0) {
                    try {
                        Bitmap bitmap = BitmapFactory.decodeFile(textPath);
                        if (bitmap != null) {
                            addStickerView(bitmap);
                        }
                    } catch (Exception unused) {
                    }
                }
            }
        } else if (requestCode == 777) {
            // Request 777 returns a painted image under "paint_path", which also becomes a
            // sticker.
            if (!(resultCode != Activity.RESULT_OK || intent == null || intent.getExtras() == null || !intent.getExtras().containsKey("paint_path"))) {
                String paintPath = intent.getStringExtra("paint_path");
                if (paintPath != null && paintPath.length() != 0) {
                    try {
                        Bitmap bitmap = BitmapFactory.decodeFile(paintPath);
                        if (bitmap != null) {
                            addStickerView(bitmap);
                        }
                    } catch (Exception unused2) {
                    }
                }
            }
        } else if (requestCode != 999) {
            if (requestCode == 292) {
                if (resultCode == Activity.RESULT_OK) {
                    if (intent != null && intent.getData() != null) {
                        // If the picked URI yields no path, currentFile keeps its earlier value
                        // and the existence check below runs against that file.
                        String pickedPath = AppUtils.getImagePath(this, intent.getData());
                        if (!(pickedPath == null || pickedPath.length() == 0)) {
                            this.currentFile = new File(pickedPath);
                        }
                    }
                    if (this.currentFile != null && this.currentFile.exists()) {
                        this.imagePath = this.currentFile.getAbsolutePath();
                        try {
                            // Each reload deletes the old temporary file, scales the source,
                            // writes the new file and loads it; both loaders evict the URI from
                            // cache first, because the file names are reused on every reload.
                            deleteTempFile("forground.jpg");
                            Bitmap loadScaledBitmap = BitmapLoader.getInstance().loadScaledBitmap(this, this.imagePath);
                            if (loadScaledBitmap != null) {
                                loadForegroundImage("file:///" + saveTempImage(loadScaledBitmap, "forground.jpg"));
                            }
                            deleteTempFile("background.jpg");
                            // The same scaled bitmap is written as the background, so foreground
                            // and background start from the same picture.
                            if (loadScaledBitmap != null) {
                                String backgroundUri = "file:///" + saveTempImage(loadScaledBitmap, "background.jpg");
                                this.backgroundPath = backgroundUri;
                                this.hasForeground = false;
                                this.textEdited = false;
                                loadBackgroundImage(backgroundUri);
                                return;
                            }
                            return;
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            return;
                        }
                    }
                    // The picked file does not exist, so a dialog reports it and nothing is
                    // reloaded.
                    this.dialogHelper.show(this, getString(R.string.Picture_not_exist_in_memory_card));
                }
            } else if (requestCode == 393 && resultCode == Activity.RESULT_OK && intent != null && intent.getExtras() != null && intent.getExtras().containsKey("cropp_path")) {
                String croppedPath = intent.getStringExtra("cropp_path");
                if (!(croppedPath == null || croppedPath.length() == 0)) {
                    try {
                        deleteTempFile("forground.jpg");
                        Bitmap loadScaledBitmap2 = BitmapLoader.getInstance().loadScaledBitmap(this, croppedPath);
                        if (loadScaledBitmap2 != null) {
                            loadForegroundImage("file:///" + saveTempImage(loadScaledBitmap2, "forground.jpg"));
                        }
                        deleteTempFile("background.jpg");
                        if (loadScaledBitmap2 != null) {
                            String backgroundUri2 = "file:///" + saveTempImage(loadScaledBitmap2, "background.jpg");
                            this.backgroundPath = backgroundUri2;
                            this.hasForeground = false;
                            this.textEdited = false;
                            loadBackgroundImage(backgroundUri2);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK && intent != null && intent.getExtras() != null && intent.getExtras().containsKey("effect_position")) {
            // A missing extra defaults to 0, which restores the unfiltered foreground.
            int effectPosition = intent.getIntExtra("effect_position", 0);
            try {
                new EffectTask(effectPosition).execute(new Void[0]);
            } catch (Exception unused3) {
            }
        }
        // A second, separate chain that runs after the one above unless that one returned; it
        // handles 555 (snap text) and 666.
        if (requestCode == 555) {
            if (resultCode == Activity.RESULT_OK && intent != null && intent.getExtras() != null && intent.getExtras().containsKey("edttext_path")) {
                String snapText = intent.getStringExtra("edttext_path");
                if (snapText != null && snapText.length() != 0) {
                    try {
                        if (snapText.length() != 0) {
                            // Text is present, so the snap view is made visible and the text is
                            // added to it.
                            Toast.makeText(this, "Long press to delete snap text", Toast.LENGTH_SHORT).show();
                            if (this.dragSnapView.getVisibility() == View.INVISIBLE) {
                                this.dragSnapView.setVisibility(View.VISIBLE);
                            }
                            this.dragSnapView.settextandaddview(snapText);
                            return;
                        }
                    } catch (Exception unused4) {
                        return;
                    }
                    this.dragSnapView.setVisibility(View.INVISIBLE);
                }
            }
        } else if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            // A successful result for request 666 closes this screen too.
            finish();
        }
    }

    /**
     * Restores the tool list, then closes only the first open panel in this order: brush effects,
     * blur, background list, color list, outline panel. With no panel open, an edited image brings
     * up the save prompt, and an unedited one leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (this.editList.getVisibility() != View.VISIBLE) {
            this.editList.setVisibility(View.VISIBLE);
        }
        if (this.brushEffectsPanel.getVisibility() == View.VISIBLE) {
            // Leaving the brush panel discards the unapplied brush strokes and sets the shared
            // static flag that turns brushing off.
            this.brushOverlay.clearBrush();
            hideView(this.brushEffectsPanel);
            BlurOverlayBrushView.brushDisabled = true;
        } else if (this.blurPanel.getVisibility() == View.VISIBLE) {
            hideView(this.blurPanel);
        } else if (this.backListPanel.getVisibility() == View.VISIBLE) {
            hideView(this.backListPanel);
        } else if (this.colorListView.getVisibility() == View.VISIBLE) {
            hideView(this.colorListView);
        } else if (this.textOutlinePanel.getVisibility() == View.VISIBLE) {
            hideView(this.textOutlinePanel);
        } else if (this.edited) {
            // Takes the active sticker out of edit mode before the save prompt appears.
            clearActiveSticker();
            try {
                // Drops any dialog already held in the dialog field, so only one dialog is shown.
                dismissDialog();
                AlertDialog.Builder builder = new AlertDialog.Builder(MediaSaver.createDialogTheme(this));
                builder.setTitle(R.string.save_changes);
                builder.setMessage(R.string.save_changes_msg);
                builder.setCancelable(true);
                DismissDialogListener dismissListener = DismissDialogListener.instance;
                builder.setNeutralButton("Okay! Let me finish", dismissListener);
                builder.setNegativeButton(R.string.discard, new DiscardDialogClickListener(this));
                DialogConfirmClickListener confirmListener = new DialogConfirmClickListener(this);
                builder.setPositiveButton("Save My Creation", confirmListener);
                this.dialog = builder.create();
                this.dialog.show();
                // Both buttons use the color stored under "APP_COLOR_THEME", with a built-in
                // default when none is stored.
                int parseColor = Color.parseColor(getSharedPreferences(getPackageName(), 0).getString("APP_COLOR_THEME", "#4b2bd1"));
                this.dialog.getButton(-2).setTextColor(parseColor);
                this.dialog.getButton(-1).setTextColor(parseColor);
            } catch (Exception unused) {
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Order matters: the window and layout come first, then the source path is resolved from the
     * intent, the views and adapters are wired, the image is loaded (which needs imageLoader and
     * both image views), the filter objects are created, the emoji chain and lookup task start,
     * and the update receiver is registered.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // These layout flags, with a status bar color of 0 (fully transparent), let the layout
        // draw behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.flags &= 0xfbffffff;
        window.setAttributes(attributes);
        getWindow().setStatusBarColor(0);
        setContentView(R.layout.activity_sq_main);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        findViewById(R.id.save).setOnClickListener(new ViewToggleClickListener(this));
        findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
        this.imageSticker = new StickerCanvas(this);
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("imageUri")) {
            String path = null;
            Uri uri = Uri.parse(getIntent().getExtras().getString("imageUri"));
            // A camera shot is read from the shared cameraUri, with its "/external" part replaced
            // by the external storage directory path.
            if (getIntent().getBooleanExtra("isCamera", false)) {
                path = Activity_Grid_Home.cameraUri.getPath().replace("/external", Environment.getExternalStorageDirectory().toString());
            } else {
                // Resolve a file path for the picked image URI
                int sdkInt = Build.VERSION.SDK_INT;
                // Document URIs are resolved by their provider authority; the branches below
                // handle external storage, downloads, media and Drive documents.
                if (DocumentsContract.isDocumentUri(this, uri)) {
                    if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                        // A document id such as "primary:DCIM/a.jpg" splits into type "primary"
                        // and relativePath "/DCIM/a.jpg".
                        String[] split = DocumentsContract.getDocumentId(uri).split(":");
                        String type = split[0];
                        String relativePath = "/" + split[1];
                        String fullPath;
                        // The external storage directory is tried only for the "primary" type;
                        // otherwise, or when that file is missing, the SECONDARY_STORAGE and then
                        // EXTERNAL_STORAGE variables are tried, and the last candidate is kept
                        // even if it does not exist.
                        if (!"primary".equalsIgnoreCase(type) || !AppUtils.fileExists(fullPath = new StringBuilder().append(Environment.getExternalStorageDirectory()).append(relativePath).toString())) {
                            fullPath = System.getenv("SECONDARY_STORAGE") + relativePath;
                            if (!AppUtils.fileExists(fullPath)) {
                                fullPath = System.getenv("EXTERNAL_STORAGE") + relativePath;
                                AppUtils.fileExists(fullPath);
                            }
                        }
                        if (fullPath != "") {
                            path = fullPath;
                        }
                    } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                        // The downloads provider is resolved by file name in the Download folder
                        // first, then by the document id.
                        Cursor cursor = null;
                        try {
                            cursor = getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
                            String downloadPath = null;
                            if (cursor != null && cursor.moveToFirst()) {
                                downloadPath = Environment.getExternalStorageDirectory().toString() + "/Download/" + cursor.getString(0);
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                            // Clears the reference after closing, so the catch block below cannot
                            // close the same cursor a second time.
                            cursor = null;
                            if (!TextUtils.isEmpty(downloadPath)) {
                                path = downloadPath;
                            } else {
                                String documentId = DocumentsContract.getDocumentId(uri);
                                if (!TextUtils.isEmpty(documentId)) {
                                    // A "raw:" document id already holds a file path, so only the
                                    // prefix is removed.
                                    if (documentId.startsWith("raw:")) {
                                        path = documentId.replaceFirst("raw:", "");
                                    } else {
                                        try {
                                            // Long.valueOf throws NumberFormatException for a
                                            // non-numeric id, and the catch falls back to
                                            // stripping raw prefixes from the URI path.
                                            path = AppUtils.getDataColumn(this, ContentUris.withAppendedId(Uri.parse(new String[]{"content://downloads/public_downloads", "content://downloads/my_downloads"}[0]), Long.valueOf(documentId)), null, null);
                                        } catch (NumberFormatException unused) {
                                            path = uri.getPath().replaceFirst("^/document/raw:", "").replaceFirst("^raw:", "");
                                        }
                                    }
                                }
                            }
                        } catch (Throwable throwable) {
                            if (cursor != null) {
                                cursor.close();
                            }
                            throwable.printStackTrace();
                        }
                    } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                        // A media document id such as "image:42" gives the type "image", which
                        // selects the images table, and the row id "42", which is matched through
                        // "_id=?".
                        String[] split2 = DocumentsContract.getDocumentId(uri).split(":");
                        String mediaType = split2[0];
                        path = AppUtils.getDataColumn(this,
                                "image".equals(mediaType) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                : "video".equals(mediaType) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                : "audio".equals(mediaType) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : null,
                                "_id=?", new String[]{split2[1]});
                    } else if (AppUtils.isGoogleDriveUri(uri)) {
                        path = AppUtils.copyToFiles(uri, this);
                    }
                } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                    // For this provider the last path segment of the URI is used as the path.
                    if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                        path = uri.getLastPathSegment();
                    } else if (!AppUtils.isGoogleDriveUri(uri)) {
                        // Only on API level 24 is the content copied into app storage; other
                        // levels query the data column directly.
                        if (sdkInt == 24) {
                            // Copy the content into app storage and use the copy
                            Cursor query = getContentResolver().query(uri, null, null, null, null);
                            int nameIndex = query.getColumnIndex("_display_name");
                            int sizeIndex = query.getColumnIndex("_size");
                            query.moveToFirst();
                            String displayName = query.getString(nameIndex);
                            Long.toString(query.getLong(sizeIndex));
                            query.close();
                            // getName drops any directory part of the display name, so the copy
                            // always lands directly in the files directory.
                            File file = new File(getFilesDir(), new File(displayName).getName());
                            InputStream inputStream = null;
                            FileOutputStream outputStream = null;
                            try {
                                inputStream = getContentResolver().openInputStream(uri);
                                outputStream = new FileOutputStream(file);
                                // The buffer follows available(), capped at 1 MiB: 300000
                                // available bytes give a 300000-byte buffer, 5000000 give 1048576,
                                // and 0 (unknown) also gives 1048576.
                                int bufferSize = Math.min(inputStream.available(), 1048576);
                                byte[] buffer = new byte[bufferSize > 0 ? bufferSize : 1048576];
                                while (true) {
                                    int read = inputStream.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    outputStream.write(buffer, 0, read);
                                }
                                inputStream.close();
                                outputStream.close();
                                path = file.getPath();
                            } catch (Exception unused2) {
                                unused2.printStackTrace();
                            } finally {
                                // The finally block closes the streams on the error path; on
                                // success they were already closed above.
                                try {
                                    if (inputStream != null) {
                                        inputStream.close();
                                    }
                                } catch (IOException ignored) {
                                }
                                try {
                                    if (outputStream != null) {
                                        outputStream.close();
                                    }
                                } catch (IOException ignored) {
                                }
                            }
                        } else {
                            path = AppUtils.getDataColumn(this, uri, null, null);
                        }
                    } else {
                        path = AppUtils.copyToFiles(uri, this);
                    }
                } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                    path = uri.getPath();
                }
            }
            // Only a non-empty path replaces imagePath, so an unresolved URI leaves it null for
            // the initial load below.
            if (path != null && path.length() != 0) {
                this.imagePath = new File(path).getAbsolutePath();
            }
        } else {
            finish();
        }
        this.editList = (RecyclerView) findViewById(R.id.rcEditList);
        // Orientation 0 is horizontal, so the edit tools scroll sideways in one row.
        this.editList.setLayoutManager(new LinearLayoutManager(this, 0, false));
        this.editList.setHasFixedSize(true);
        this.editList.setAdapter(new EditToolAdapter(this));
        try {
            // The image loaders and adapters below use this instance; if getInstance throws, the
            // field stays null.
            this.imageLoader = ImageLoader.getInstance();
        } catch (Exception unused3) {
        }
        this.colorListView = findViewById(R.id.viewColorList);
        // Panels start GONE and are opened later with showView.
        this.colorListView.setVisibility(View.GONE);
        this.backListPanel = findViewById(R.id.viewBackList);
        this.backListPanel.setVisibility(View.GONE);
        this.patternList = (HorizantalListVIew) findViewById(R.id.listpattern);
        this.patternAdapter = new BackgroundAdapter(this, this.imageLoader);
        this.patternList.setAdapter(this.patternAdapter);
        this.patternList.setOnItemClickListener(this.patternClickListener);
        HorizantalListVIew backgroundList = (HorizantalListVIew) findViewById(R.id.listbackgroud);
        this.backgroundAdapter = new ColorAdapter(this, this.imageLoader);
        backgroundList.setAdapter(this.backgroundAdapter);
        // The background color list reuses the pattern list's click listener.
        backgroundList.setOnItemClickListener(this.patternClickListener);
        this.brushEffectsPanel = (LinearLayout) findViewById(R.id.brush_effects_hor);
        this.brushEffectsPanel.setVisibility(View.GONE);
        this.brushEffectsList = (HorizantalListVIew) findViewById(R.id.brush_effects_layout);
        this.brushAdapter = new BrushAdapter(this, this.imageLoader);
        this.brushEffectsList.setAdapter(this.brushAdapter);
        this.brushEffectsList.setOnItemClickListener(this.brushClickListener);
        this.textOutlinePanel = findViewById(R.id.textOutlineLayout);
        this.outlineList = (HorizantalListVIew) findViewById(R.id.outlineGallery);
        this.outlineAdapter = new OutlineAdapter(this, this.imageLoader);
        this.outlineList.setAdapter(this.outlineAdapter);
        this.outlineList.setOnItemClickListener(this.outlineClickListener);
        this.stickerContainer = (RelativeLayout) findViewById(R.id.img_sticker_edit);
        // Starts with an empty sticker area and an empty stickerViews list, so the two stay in
        // step.
        this.stickerContainer.removeAllViews();
        this.stickerViews.clear();
        this.canvasLayout = (FrameLayout) findViewById(R.id.canvasSticker);
        this.backImage = (ImageView) findViewById(R.id.backImageview);
        this.frontImage = (ImageView) findViewById(R.id.frontImageview);
        // One ParticleEffect is created on first use and shared through its static field by later
        // instances of this screen.
        if (ParticleEffect.instance == null) {
            ParticleEffect.instance = new ParticleEffect(this);
        }
        this.assetCache = ParticleEffect.instance;
        this.brushOverlay = (BlurOverlayBrushView) findViewById(R.id.brushoverlay);
        ((SeekBar) findViewById(R.id.blurseekbar)).setOnSeekBarChangeListener(this.blurSeekListener);
        this.blurPanel = findViewById(R.id.viewBlurseekbar);
        this.blurPanel.setVisibility(View.GONE);
        this.dragSnapView = (DragSnapView) findViewById(R.id.drag_snap_view);
        // The snap view starts with empty text and stays invisible until a request 555 result
        // brings text.
        this.dragSnapView.settextandaddview("");
        this.dragSnapView.setVisibility(View.INVISIBLE);
        this.dragSnapView.setSnapListener(this.snapListener);
        try {
            findViewById(R.id.imgMagicBrushDelete).setOnClickListener(new ClearDrawClickListener(this));
            findViewById(R.id.imgMagicBrushUndo).setOnClickListener(new SqMainClickListener(this));
        } catch (Exception unused4) {
        }
        // The initial load follows the same delete, scale, write and load sequence as a gallery
        // pick.
        try {
            deleteTempFile("forground.jpg");
            Bitmap loadScaledBitmap = BitmapLoader.getInstance().loadScaledBitmap(this, this.imagePath);
            if (loadScaledBitmap != null) {
                loadForegroundImage("file:///" + saveTempImage(loadScaledBitmap, "forground.jpg"));
            }
            deleteTempFile("background.jpg");
            if (loadScaledBitmap != null) {
                String backgroundUri = "file:///" + saveTempImage(loadScaledBitmap, "background.jpg");
                this.backgroundPath = backgroundUri;
                this.hasForeground = false;
                this.textEdited = false;
                loadBackgroundImage(backgroundUri);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Both filter objects are ready before any effect can start, since effects start only from
        // a later activity result.
        this.imageProcessor = new GPUImageLookupFilter();
        this.effectManager = new GPUImage(this);
        synchronized (this) {
            // Shows the loader and starts the emoji chain: set one, then set two, then set three,
            // each fetch starting only after the previous one succeeds.
            showLoading(true);
            loadEmojiOne();
        }
        new LookupFilterLoadTask(this).execute(new Void[0]);
        try {
            // Registered locally to this app; onDestroy removes it.
            this.updateReceiver = new UpdateReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(getPackageName() + ".UPDATE_ACTION");
            LocalBroadcastManager.getInstance(this).registerReceiver(this.updateReceiver, intentFilter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before super.onDestroy, and only if registration got far
        // enough to create it.
        try {
            if (this.updateReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(this.updateReceiver);
            }
        } catch (Exception unused) {
        }
        super.onDestroy();
    }

    /**
     * Fetches background image URLs and passes them to patternAdapter.setPaths, following the same
     * load and hide pattern as loadBorders.
     */
    public void loadBackgrounds() {
        showLoading(true);
        this.backgroundUrls.clear();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("http://api-server.example/api/");
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        builder.addConverterFactory(converterFactory);
        builder.build().create(APIInterFace.class).GetBackground("abcdefgh").enqueue(new Callback<Background_Model>() {
            @Override
            public void onResponse(Call<Background_Model> call, Response<Background_Model> response) {
                try {
                    // A non-200 response or an empty body changes nothing; the finally block still
                    // hides the loader.
                    if (response.code() == 200 && response.body() != null) {
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            ActivitySqMain.this.backgroundUrls.add(response.body().getData().get(i).getImage());
                        }
                        ActivitySqMain activity = ActivitySqMain.this;
                        activity.patternAdapter.setPaths(activity.backgroundUrls);
                        ActivitySqMain.this.showLoading(false);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    ActivitySqMain.this.showLoading(false);
                }
            }

            @Override
            public void onFailure(Call<Background_Model> call, Throwable throwable) {
                ActivitySqMain.this.backgroundUrls = new ArrayList<>();
                Toast.makeText(ActivitySqMain.this, "Server didn't response", Toast.LENGTH_SHORT).show();
                ActivitySqMain.this.showLoading(false);
            }
        });
    }

    /**
     * Second link of the emoji chain; besides a 200 response with a body, it requires the body's
     * status flag, and only then starts the third set.
     */
    public void loadEmojiTwo() {
        this.emojiTwoList.clear();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("http://api-server.example/api/");
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        builder.addConverterFactory(converterFactory);
        builder.build().create(APIInterFace.class).GetEmoji2("abcdefgh").enqueue(new Callback<Emoji2_Model>() {
            @Override
            public void onResponse(Call<Emoji2_Model> call, Response<Emoji2_Model> response) {
                try {
                    if (response.code() == 200 && response.body() != null && response.body().isStatus()) {
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            ActivitySqMain.this.emojiTwoList.add(new FlaggedValue(response.body().getData().get(i).getEmoji_two_image()));
                        }
                        ActivitySqMain.this.loadEmojiThree();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Emoji2_Model> call, Throwable throwable) {
                // A failure replaces the list with a new empty one and stops the chain here, so
                // set three is not fetched.
                ActivitySqMain.this.emojiTwoList = new ArrayList<>();
                Toast.makeText(ActivitySqMain.this, "Server didn't response", Toast.LENGTH_SHORT).show();
                ActivitySqMain.this.showLoading(false);
            }
        });
    }

    /**
     * Last link of the emoji chain; it also requires the status flag, and a failure leaves an
     * empty list.
     */
    public void loadEmojiThree() {
        this.emojiThreeList.clear();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("http://api-server.example/api/");
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        builder.addConverterFactory(converterFactory);
        builder.build().create(APIInterFace.class).GetEmoji3("abcdefgh").enqueue(new Callback<Emoji3_Model>() {
            @Override
            public void onResponse(Call<Emoji3_Model> call, Response<Emoji3_Model> response) {
                try {
                    if (response.code() == 200 && response.body() != null && response.body().isStatus()) {
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            ActivitySqMain.this.emojiThreeList.add(new FlaggedValue(response.body().getData().get(i).getEmoji_three_image()));
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Emoji3_Model> call, Throwable throwable) {
                ActivitySqMain.this.emojiThreeList = new ArrayList<>();
                Toast.makeText(ActivitySqMain.this, "Server didn't response", Toast.LENGTH_SHORT).show();
                ActivitySqMain.this.showLoading(false);
            }
        });
    }

    /**
     * First link of the emoji chain; unlike the other two it does not check the body's status flag
     * before reading the data and starting set two.
     */
    public void loadEmojiOne() {
        this.emojiOneList.clear();
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("http://api-server.example/api/");
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        builder.addConverterFactory(converterFactory);
        builder.build().create(APIInterFace.class).GetEmoji1("abcdefgh").enqueue(new Callback<Emoji1_Model>() {
            @Override
            public void onResponse(Call<Emoji1_Model> call, Response<Emoji1_Model> response) {
                try {
                    if (response.code() == 200 && response.body() != null) {
                        for (int i = 0; i < response.body().getData().size(); i++) {
                            ActivitySqMain.this.emojiOneList.add(new FlaggedValue(response.body().getData().get(i).getEmoji_one_image()));
                        }
                        ActivitySqMain.this.loadEmojiTwo();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<Emoji1_Model> call, Throwable throwable) {
                ActivitySqMain.this.emojiOneList = new ArrayList<>();
                Toast.makeText(ActivitySqMain.this, "Server didn't response", Toast.LENGTH_SHORT).show();
                ActivitySqMain.this.showLoading(false);
            }
        });
    }

    /**
     * Turns off edit mode but keeps the reference, so the same sticker is the one switched off
     * when another becomes active.
     */
    public void clearActiveSticker() {
        StickerView stickerView = this.activeSticker;
        if (stickerView != null) {
            stickerView.setInEdit(false);
        }
    }

    /**
     * Shows the unblurred bitmap at once and then replaces it with the blurred one; if blurring
     * fails the unblurred image stays visible. A null bitmap changes nothing.
     */
    public final void setBaseBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            this.baseBitmap = bitmap;
            this.backImage.setImageBitmap(this.baseBitmap);
            try {
                this.processedBitmap = AppUtils.blur(this, this.baseBitmap, this.blurRadius);
                this.backImage.setImageBitmap(this.processedBitmap);
            } catch (Exception ex) {
                ex.printStackTrace();
                Toast.makeText(this, R.string.cant_get_image, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * With a view given, closes every other open panel and leaves that one as it is; with null,
     * closes all open panels. Brushing is turned off in both cases.
     */
    public void hideAllViews(View view) {
        BlurOverlayBrushView.brushDisabled = true;
        if (view != null) {
            if (view != this.colorListView && this.colorListView.getVisibility() == View.VISIBLE) {
                hideView(this.colorListView);
            }
            if (view != this.backListPanel && this.backListPanel.getVisibility() == View.VISIBLE) {
                hideView(this.backListPanel);
            }
            if (view != this.blurPanel && this.blurPanel.getVisibility() == View.VISIBLE) {
                hideView(this.blurPanel);
            }
            if (view != this.brushEffectsPanel && this.brushEffectsPanel.getVisibility() == View.VISIBLE) {
                hideView(this.brushEffectsPanel);
            }
            if (view != this.textOutlinePanel && this.textOutlinePanel.getVisibility() == View.VISIBLE) {
                hideView(this.textOutlinePanel);
            }
            return;
        }
        if (this.colorListView.getVisibility() == View.VISIBLE) {
            hideView(this.colorListView);
        }
        if (this.backListPanel.getVisibility() == View.VISIBLE) {
            hideView(this.backListPanel);
        }
        if (this.blurPanel.getVisibility() == View.VISIBLE) {
            hideView(this.blurPanel);
        }
        if (this.brushEffectsPanel.getVisibility() == View.VISIBLE) {
            hideView(this.brushEffectsPanel);
        }
        if (this.textOutlinePanel.getVisibility() == View.VISIBLE) {
            hideView(this.textOutlinePanel);
        }
    }

    /**
     * Fades the view out over 100 ms and sets it GONE when the fade ends; its alpha stays at 0,
     * which showView raises back to 1.
     */
    public void hideView(final View view) {
        view.animate().alpha(0.0f).setDuration(100).setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens the system image picker under request 292; the loader shown here is hidden again at
     * the start of onActivityResult.
     */
    public void openGallery() {
        try {
            showLoading(true);
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction("android.intent.action.PICK");
            // Keeps the picker out of the recent apps list.
            intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivityForResult(intent, 292);
        } catch (Exception unused) {
        }
    }

    /**
     * The temporary file names are reused on every reload, so the URI is removed from both the
     * memory and the disk cache first; otherwise the loader could return the previous image stored
     * under the same name.
     */
    public final void loadBackgroundImage(String imageUri) {
        MemoryCacheUtils.removeFromCache(imageUri, this.imageLoader.getMemoryCache());
        DiskCacheUtils.removeFromCache(imageUri, this.imageLoader.getDiskCache());
        this.imageLoader.loadImage(imageUri, new ImageLoadingListener() {

            @Override
            public void onLoadingCancelled(String uri, View view) {
                ActivitySqMain.this.showLoading(false);
            }

            @Override
            public void onLoadingStarted(String uri, View view) {
                ActivitySqMain.this.showLoading(true);
            }

            @Override
            public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
                ActivitySqMain activity = ActivitySqMain.this;
                int position = ActivitySqMain.DEFAULT_POSITION;
                activity.showLoading(false);
                // Hands the decoded bitmap to setBaseBitmap, which stores it and blurs it for
                // backImage.
                ActivitySqMain.this.setBaseBitmap(bitmap);
            }

            @Override
            public void onLoadingFailed(String uri, View view, FailReason failReason) {
                ActivitySqMain.this.showLoading(false);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request 131 leads straight to the gallery picker.
        if (requestCode == 131) {
            openGallery();
        }
    }

    /**
     * Loads the foreground with the same cache eviction as the background. On success the bitmap
     * becomes both overlayBitmap and resultBitmap, so effects start from the unfiltered image, and
     * frontImage gets a multi-touch listener built around touchListener.
     */
    public final void loadForegroundImage(String imageUri) {
        MemoryCacheUtils.removeFromCache(imageUri, this.imageLoader.getMemoryCache());
        DiskCacheUtils.removeFromCache(imageUri, this.imageLoader.getDiskCache());
        this.imageLoader.loadImage(imageUri, new ImageLoadingListener() {

            @Override
            public void onLoadingCancelled(String uri, View view) {
                ActivitySqMain.this.showLoading(false);
            }

            @Override
            public void onLoadingStarted(String uri, View view) {
                ActivitySqMain.this.showLoading(true);
            }

            @Override
            public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
                ActivitySqMain activity = ActivitySqMain.this;
                int position = ActivitySqMain.DEFAULT_POSITION;
                activity.showLoading(false);
                ActivitySqMain activity2 = ActivitySqMain.this;
                if (bitmap != null) {
                    // Marks the image as edited, which includes the first load in onCreate, so
                    // leaving after it brings the save prompt.
                    activity2.edited = true;
                    activity2.overlayBitmap = bitmap;
                    activity2.resultBitmap = bitmap;
                    activity2.frontImage.setImageBitmap(bitmap);
                    activity2.frontImage.setOnTouchListener(new MultiTouchListener(activity2.touchListener));
                }
            }

            @Override
            public void onLoadingFailed(String uri, View view, FailReason failReason) {
                ActivitySqMain.this.showLoading(false);
            }
        });
    }

    /**
     * Writes the bitmap as a quality-100 JPEG in the app files directory, overwriting any file of
     * that name. A write failure is only printed, and the path is still returned, so callers go on
     * to load whatever file is there.
     */
    public final String saveTempImage(Bitmap bitmap, String fileName) {
        File file = new File(getFilesDir(), fileName);
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        MediaSaver.scanMediaFileWithListener(this, file);
        return file.getAbsolutePath();
    }

    /**
     * Removes the named file from the app files directory if present; a missing file needs no
     * action.
     */
    public final void deleteTempFile(String fileName) {
        try {
            File file = new File(getFilesDir(), fileName);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Animates the view to full opacity over 100 ms and sets it VISIBLE when the animation ends,
     * undoing the zero alpha left by hideView.
     */
    public void showView(final View view) {
        view.animate().alpha(1.0f).setDuration(100).setListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Dismisses the held dialog if it is showing, cancels it, and drops the reference, so the next
     * dialog starts fresh.
     */
    public final void dismissDialog() {
        try {
            if (this.dialog != null) {
                if (this.dialog.isShowing()) {
                    this.dialog.dismiss();
                }
                this.dialog.cancel();
                this.dialog = null;
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Direction 1 mirrors the image top to bottom with a y-scale of -1, direction 2 mirrors it
     * left to right with an x-scale of -1, and any other value returns null. A 100×50 bitmap gives
     * a new mirrored 100×50 bitmap, drawn with filtering on.
     */
    public Bitmap flipBitmap(Bitmap bitmap, int direction) {
        Matrix matrix = new Matrix();
        if (direction == 1) {
            matrix.preScale(1.0f, -1.0f);
        } else if (direction != 2) {
            return null;
        } else {
            matrix.preScale(-1.0f, 1.0f);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The snap text bar's listener: gives the bar's gestures this screen. */
    public static class SqMainSnapListener implements DragSnapView.SnapListener {
        public final ActivitySqMain activity;

        public SqMainSnapListener(ActivitySqMain activity) {
            this.activity = activity;
        }
    }

    /** A sticker's listener: which screen and which sticker its buttons act on. */
    public static class StickerOperationListener implements StickerView.OperationListener {
        public final ActivitySqMain owner;
        public final StickerView sticker;

        public StickerOperationListener(ActivitySqMain owner, StickerView sticker) {
            this.owner = owner;
            this.sticker = sticker;
        }

        /**
         * Same hand-over as in addStickerView: the previous sticker leaves edit mode and the
         * tapped one becomes active.
         */
        public void onEdit(StickerView stickerView) {
            if (owner.activeSticker != null) {
                owner.activeSticker.setInEdit(false);
            }
            owner.activeSticker = stickerView;
            owner.activeSticker.setInEdit(true);
        }

        /**
         * Moves the sticker to the end of stickerViews, which is the topmost place in that list's
         * order; a sticker already last stays put. For example, [A, B, C] with onTop(A) becomes
         * [B, C, A].
         */
        public void onTop(StickerView stickerView) {
            int indexOf = owner.stickerViews.indexOf(stickerView);
            if (indexOf != owner.stickerViews.size() - 1) {
                owner.stickerViews.add(owner.stickerViews.size(), owner.stickerViews.remove(indexOf));
            }
        }
    }
}
