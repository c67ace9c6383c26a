/*
 * Screen for downloading media from a tweet link. The link reaches urlEditText from an ACTION_SEND
 * text share or the paste button, and onCreate wires click listeners to the back, share, clear,
 * paste, download and dialog views. The static downloadVideo and downloadImage take the activity
 * instance, queue the file with the system DownloadManager under the public Downloads folder, and
 * record fileName and savedFilePath on that instance. When DownloadManager broadcasts a
 * completion, onDownloadComplete shows the dialog view filled from those two fields. The receiver
 * is registered at the end of onCreate and unregistered in onDestroy, so the two must stay paired.
 */
package videodownloader.hdvideodownloader.freevideodownloader.twitter_module.ui;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;

import java.util.HashMap;

import app.twitter.listeners.ClearInputClickListener;
import app.twitter.listeners.FetchTweetClickListener;
import app.twitter.listeners.OpenMediaClickListener;
import app.twitter.listeners.PasteClickListener;
import app.twitter.listeners.ShareMediaClickListener;
import app.twitter.listeners.TwitterBackClickListener;
import app.permissions.StoragePermissions;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class TwitterMainActivity extends AppCompatActivity{

    public EditText urlEditText;

    public ProgressBar progressBar;
    /**
     * fileName and savedFilePath start empty and are overwritten by each download call that has
     * permission. The completion receiver reads them.
     */
    public String fileName="";
    public String savedFilePath="";

    /**
     * Set in onCreate, and stays null if the package lookup throws.
     */
    public PackageInfo packageInfo;
    public ImageButton clearUrlButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        Window window = getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        winParams.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(winParams);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        setContentView(R.layout.activity_main);
        urlEditText = findViewById(R.id.et_url);
        clearUrlButton = findViewById(R.id.ib_clear_url);


        findViewById(R.id.back).setOnClickListener(new TwitterBackClickListener(this));
        findViewById(R.id.shareimg).setOnClickListener(new ShareMediaClickListener(this));

        Context context_obj=getApplicationContext();
        DefaultLogger logger = new DefaultLogger(3);

        // Built from the application context, so the shared Twitter instance does not hold this
        // activity.
        TwitterConfig twitterConfig =
                new TwitterConfig(context_obj, logger,new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY", "YOUR_TWITTER_CONSUMER_SECRET"),null,true);

        // Sets Twitter.instance only while it is unset. Locking on Twitter.class keeps two concurrent onCreate
        // calls from both assigning it.
        synchronized (Twitter.class) {
            if (Twitter.instance == null) {
                Twitter.instance = new Twitter(twitterConfig);
            }
        }


        // Get intent, action and MIME type
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Only plain-text ACTION_SEND shares are parsed. Any other launch leaves the URL field as
        // inflated.
        if (Intent.ACTION_SEND.equals(action) && type != null) {
            if ("text/plain".equals(type)) {
                String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (sharedText != null) {

                    try {
                        // Multi-word text takes the fifth space-separated word, or the last of
                        // fewer; for example, "w1 w2 w3 w4 LINK" and "w1 LINK" yield LINK. Any
                        // exception leaves the field unchanged.
                        if(sharedText.split("\\ ").length>1) {
                            urlEditText.setText(sharedText.split("\\ ")[Math.min(4, sharedText.split("\\ ").length - 1)]);
                        }else {
                            // A single word, such as a bare link, is used whole.
                            urlEditText.setText(sharedText.split("\\ ")[0]);
                        }
                    }catch (Exception ignored){}

                }
            }
        }


        //verify storage permission
        if (!hasStoragePermission())
            ActivityCompat.requestPermissions(this, StoragePermissions.PERMISSIONS, 1);

        // Created in code, and the download methods hide it once they finish or refuse.
        progressBar = new ProgressBar(this);
        HashMap<String, String> req_params = new HashMap<>();
        packageInfo = null;

        // Any failure in the version lookup is swallowed, leaving packageInfo null.
        try {
            packageInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (Exception ignored) {
        }


        req_params.put("app_version", String.valueOf(packageInfo.versionCode));

        clearUrlButton.setOnClickListener(new ClearInputClickListener(this));
        findViewById(R.id.btn_paste).setOnClickListener(new PasteClickListener(this));

        findViewById(R.id.btn_download).setOnClickListener(new FetchTweetClickListener(this));

        findViewById(R.id.dialog).setOnClickListener(new OpenMediaClickListener(this));

        // Registered as the last step of onCreate. onDestroy's unregisterReceiver relies on this
        // registration having happened.
        registerReceiver(onDownloadComplete,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * Shows the dialog for whatever fileName and savedFilePath hold. These record only the most recently
     * queued download, not the one that finished.
     */
    public BroadcastReceiver onDownloadComplete=new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {

            // Runs on the main thread, since the receiver was registered without a handler.
            findViewById(R.id.dialog).setVisibility(View.VISIBLE);

            // savedFilePath is empty until a download has been queued, and then no thumbnail is loaded.
            if(!TextUtils.isEmpty(savedFilePath)) {
                Glide.with(getApplicationContext()).load(savedFilePath).into((ImageView) findViewById(R.id.img));
            }
            ((TextView)findViewById(R.id.txtname)).setText(fileName);
            // A substring check, so "clip.mp4" shows the play icon and other names hide it. Both
            // branches are set because the same dialog view is reused across downloads.
            if(fileName.contains(".mp4")) {
                findViewById(R.id.play).setVisibility(View.VISIBLE);
            }else {
                findViewById(R.id.play).setVisibility(View.GONE);
            }

        }
    };

    /**
     * Without write permission, it requests permission again with code 1, hides the progress bar,
     * shows a toast and queues nothing. With permission, it queues the video and updates the two
     * fields that the completion receiver reads.
     */
    public static void downloadVideo(TwitterMainActivity instance, String absUrl, String fileName){

        if(!instance.hasStoragePermission()){
            ActivityCompat.requestPermissions(instance,StoragePermissions.PERMISSIONS,1);
            instance.progressBar.setVisibility(View.GONE);
            Toast.makeText(instance,R.string.grant_request,Toast.LENGTH_SHORT).show();
        }else {
            instance.fileName=fileName;

            String directory= Environment.DIRECTORY_DOWNLOADS;
            DownloadManager.Request request=new DownloadManager.Request(Uri.parse(absUrl));
            // The system shows a notification while the download runs and keeps it after it
            // completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType("video/*");
            // The subpath is placed under the public Downloads directory. The savedFilePath assignment
            // below rebuilds the same location by hand, so the two must change together.
            request.setDestinationInExternalPublicDir(directory,"/Instore/All Video Downloader/"+fileName);
            DownloadManager downloadManager= (DownloadManager)instance.getSystemService(DOWNLOAD_SERVICE);
            // The id returned by enqueue is dropped, so nothing can later match a completion
            // broadcast to this request.
            downloadManager.enqueue(request);

            instance.progressBar.setVisibility(View.GONE);
            // For fileName "a.mp4" this gives <external storage>/Download/Instore/All Video
            // Downloader/a.mp4.
            instance.savedFilePath=Environment.getExternalStorageDirectory()+"/Download/Instore/All Video Downloader/"+fileName;
            Toast.makeText(instance,R.string.start_downloading,Toast.LENGTH_SHORT).show();
        }
    }

    public static void downloadImage(TwitterMainActivity instance, String absUrl, String fileName,int position){

        if(!instance.hasStoragePermission()){
            ActivityCompat.requestPermissions(instance,StoragePermissions.PERMISSIONS,1);
            instance.progressBar.setVisibility(View.GONE);
            Toast.makeText(instance,R.string.grant_request,Toast.LENGTH_SHORT).show();
        }else {
            instance.fileName=fileName;

            String directory= Environment.DIRECTORY_DOWNLOADS;
            DownloadManager.Request request=new DownloadManager.Request(Uri.parse(absUrl));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType("image/*");
            request.setDestinationInExternalPublicDir(directory,"/Instore/All Video Downloader/"+fileName);
            DownloadManager downloadManager= (DownloadManager)instance.getSystemService(DOWNLOAD_SERVICE);
            downloadManager.enqueue(request);

            instance.progressBar.setVisibility(View.GONE);
            // Must match the destination set above, as in downloadVideo.
            instance.savedFilePath=Environment.getExternalStorageDirectory()+"/Download/Instore/All Video Downloader/"+fileName;
            Toast.makeText(instance,instance.getString(R.string.post_no)+(position+1), Toast.LENGTH_LONG).show();
        }
    }

    public final void showNoUrlToast(){
        Toast.makeText(this,R.string.no_url,Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate, so the destroyed activity is no longer
        // called on completions.
        unregisterReceiver(onDownloadComplete);

    }


    /**
     * 0 is PackageManager.PERMISSION_GRANTED. Only WRITE_EXTERNAL_STORAGE is checked, even though
     * the requests ask for the whole StoragePermissions list.
     */
    public final boolean hasStoragePermission(){
        return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == 0;
    }
}
