package videodownloader.hdvideodownloader.freevideodownloader.dpcreater.creation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.main.ui.creation.listener.RateMeClickListener;
import app.main.ui.creation.listener.TutorialsClickListener;
import app.main.ui.creation.listener.ShareBackListener;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class Activity_Share extends Activity {
    public static final int NO_FLAGS = 0;
    /**
     * Absolute path built from the intent data's path part; it is used both for display and for
     * the MediaStore lookup.
     */
    public String imagePath;
    /**
     * After onCreate this holds the first ResolveInfo of each package, in the order the package
     * manager returned them.
     */
    public List<ResolveInfo> targets;
    public List<ResolveInfo> targets2;
    public List<String> devices;

    public AlertDialog.Builder alertDialogBuilder;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set the content to appear under the system bars so that the
        // content
        // doesn't resize when the system bars hide and show.
        getWindow()
                .getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                );

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // setStatusBarColor only takes effect when the window is not FLAG_TRANSLUCENT_STATUS, so
        // the flag is cleared first.
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(attributes);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.cut_share1);
        Intent i = getIntent();

        File f = new File(i.getData().getPath());
        imagePath = f.getAbsolutePath();
        Glide.with(this).load(imagePath).into(((ImageView) findViewById(R.id.imgShare)));

        Uri imgUri;



        imgUri = null;
        Context context = getApplicationContext();
        File imageFile = new File(imagePath);
        String filePath = imageFile.getAbsolutePath();
        // Looks for an existing MediaStore image row whose DATA column equals the file's absolute
        // path, fetching only its _ID.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null
        );

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            imgUri = Uri.withAppendedPath(baseUri, "" + id);
        } else if (imageFile.exists()) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, filePath);
            imgUri = context.getContentResolver().insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        // The cursor is still open here only when the query returned no rows, because the matching
        // branch closes it itself.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        PackageManager pm = getPackageManager();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, imgUri);

        targets = pm.queryIntentActivities(sharingIntent, 0);
        devices = new ArrayList<>();
        targets2 = new ArrayList<>();
        // Deduplicates by package name. For example, entries from packages A, A, B give A (first
        // entry) and B.
        for (int j = 0; j < targets.size(); j++) {
            ResolveInfo info = targets.get(j);
            if (!devices.contains(info.activityInfo.packageName)) {
                devices.add(info.activityInfo.packageName);
                targets2.add(info);
            }
        }
        targets.clear();
        targets.addAll(targets2);
        devices.clear();
        targets2.clear();
        // The helper lists are dropped, so after onCreate only targets holds the result.
        devices = null;
        targets2 = null;

        findViewById(R.id.back).setOnClickListener( new ShareBackListener(this));
        findViewById(R.id.linTutorials).setOnClickListener( new TutorialsClickListener(this));
        findViewById(R.id.linRateMe).setOnClickListener( new RateMeClickListener(this));

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button triggers onBackPressed, and the item is still passed to the superclass,
        // whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();

                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
