/*
 * Shows the image at the path from the "path" extra using Glide. The download button is hidden for
 * paths under "All Video Downloader". The share and repost views are hidden when the "check" extra
 * equals "insta". The back, share, repost and download listeners all receive this activity, so its
 * public fields are reachable from them.
 */
package videodownloader.hdvideodownloader.freevideodownloader.fb_module;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

import app.download.listeners.ShareImageListener;
import app.download.listeners.StartImageDownloadListener;
import app.download.listeners.ImageBackListener;
import app.download.listeners.RepostListener;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class Activity_ViewDownloadedImage extends AppCompatActivity {
    public static final int FLAG = 0;
    public ImageView downloadButton;

    /**
     * Replaced in onCreate. A missing "path" extra makes it null, and the contains check below
     * then throws outside any try, ending onCreate.
     */
    public String imagePath = "";
    public LinearLayout repostLayout;
    public LinearLayout shareLayout;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate( Bundle bundle ) {
        super.onCreate(bundle);

        // content appear under the system bars so that the content
        // Doesn't resize when the system bars hide and show.
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(attributes);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_show_image);

        shareLayout = findViewById(R.id.shareimg);
        repostLayout = findViewById(R.id.repost);
        downloadButton = findViewById(R.id.download);

        imagePath = getIntent().getStringExtra("path");

        if (imagePath.contains("All Video Downloader")) {
            downloadButton.setVisibility(View.GONE);
        } else downloadButton.setVisibility(View.VISIBLE);

        try {
            // A missing "check" extra throws a NullPointerException that is caught here, leaving
            // both views at their layout default visibility.
            if (getIntent().getStringExtra("check").equals("insta")) {
                repostLayout.setVisibility(View.GONE);
                shareLayout.setVisibility(View.GONE);
            } else {
                shareLayout.setVisibility(View.VISIBLE);
                repostLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Glide loads the image asynchronously from the path string into the main ImageView.
        Glide.with(this).load(imagePath).into(((ImageView) findViewById(R.id.img)));

        findViewById(R.id.back).setOnClickListener( new ImageBackListener(this));
        shareLayout.setOnClickListener( new ShareImageListener(this));
        repostLayout.setOnClickListener( new RepostListener(this));
        downloadButton.setOnClickListener( new StartImageDownloadListener(this));

    }

}
