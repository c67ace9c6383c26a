package videodownloader.hdvideodownloader.freevideodownloader.dp_download;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import app.ui2.model.ImageFolder;
import app.ui2.model.ImageItem;
import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.ModelImageData;

import videodownloader.hdvideodownloader.freevideodownloader.AppOpenManager;

/**
 * The app's Application: holds the shared preferences, the ad-unit ids that the splash screen
 * stores, the app-open ad manager, and state that several screens share.
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    public static AppOpenManager appOpenManager;
    public static SharedPreferences prefs;
    public static SharedPreferences.Editor prefsEditor;

    /** The file that MediaSaver saved last. */
    public static File outputFolder;
    /** Set by the grid hub when its photo came from a Uri. */
    public static boolean isAdShown;
    /** The grid hub's chosen tool. */
    public static int selectedIndex;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        prefsEditor = prefs.edit();
        appOpenManager = new AppOpenManager(this);
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(this));
    }

    public static void setAdmobInterstitialId(String id) {
        prefsEditor.putString("Admob_interstitial_Id", id).commit();
    }

    public static void setAdmobNativeId(String id) {
        prefsEditor.putString("Admob_native_Id", id).commit();
    }

    public static void setAdmobOpenId(String id) {
        prefsEditor.putString("Admob_open_Id", id).commit();
    }

    public static String getInterstitialId() {
        return prefs.getString("Admob_interstitial_Id", "");
    }

    public static String getAdmobNativeId() {
        return prefs.getString("Admob_native_Id", "");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // dp-captions
    /** The DP creator's frame categories as folders, filled by CreatorResponseCallback. */
    public static ArrayList<ImageFolder> pendingItems = new ArrayList<>();
    public static ArrayList<ImageFolder> pendingResults = new ArrayList<>();
    /** The frames of each category, by category id. */
    public static HashMap<String, ArrayList<ImageItem>> downloadsByFolder = new HashMap<>();
    public static ArrayList<ImageItem> downloadItems = new ArrayList<>();
    /** Category ids, their positions, their names. */
    public static ArrayList<String> folderNames = new ArrayList<>();
    public static ArrayList<Integer> folderIds = new ArrayList<>();
    public static ArrayList<String> bucketNames = new ArrayList<>();
    public static ArrayList<Integer> selectedImageIds = new ArrayList<>();
    /** The photo chosen for the DP creator's mask. */
    public static String maskImage;

    /** The device's photos by album (bucket id), for ActivitySelectionPhoto. */
    public HashMap<String, ArrayList<ModelImageData>> imagesByBucket;
    public String bucketId;
    public ArrayList<ModelImageData> selectedImages = new ArrayList<>();
    public int maxCount;

    /** Reads the device's photos from the media store, grouped by album. */
    public void loadImageBuckets() {
        imagesByBucket = new HashMap<>();
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            if (path == null || !new File(path).exists()) {
                continue;
            }
            ModelImageData imageData = new ModelImageData();
            imageData.image_Path_sd = path;
            imageData.folderName = cursor.getString(2);
            String bucket = cursor.getString(1);
            if (!imagesByBucket.containsKey(bucket)) {
                imagesByBucket.put(bucket, new ArrayList<ModelImageData>());
            }
            imagesByBucket.get(bucket).add(imageData);
        }
        cursor.close();
    }

    public ArrayList<ModelImageData> getBucketImages(String bucket) {
        ArrayList<ModelImageData> images = imagesByBucket == null ? null : imagesByBucket.get(bucket);
        return images == null ? new ArrayList<ModelImageData>() : images;
    }

    public void removeImage(int position) {
        if (position >= 0 && position < selectedImages.size()) {
            ModelImageData imageData = selectedImages.remove(position);
            imageData.image_Counter = Math.max(0, imageData.image_Counter - 1);
        }
    }
    // browser
    /** The browser's back handler: the open tab or panel; null lets back close the browser. */
    public videodownloader.hdvideodownloader.freevideodownloader.browser.BrowserMainActivity.BackPressListener callback;
    /** Starts the browser's background downloads (extras link, name, type, size, page, chunked, website). */
    public android.content.Intent downloadServiceIntent = new android.content.Intent().setClassName(
            videodownloader.hdvideodownloader.freevideodownloader.R.class.getPackage().getName(),
            videodownloader.hdvideodownloader.freevideodownloader.browser.download_feature.DownloadManagerService.class.getName());
}
