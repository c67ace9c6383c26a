/*
 * Collects the absolute paths of the entries in Downloads/<app_name>/All Photos and shows them in
 * a two-column grid through CreationAdapter. The list and adapter are rebuilt in onCreate and
 * again in every onResume, so files added while the screen was away appear on return. onCreate
 * also records the display width in a static field before the first load.
 */
package videodownloader.hdvideodownloader.freevideodownloader.dpcreater.creation;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.grid.CreationAdapter;
import app.main.ui.creation.listener.CreationBackListener;

import videodownloader.hdvideodownloader.freevideodownloader.R;

/**
 * Lists the files saved under Downloads/<app name>/All Photos/ in a two-column grid.
 */
public class DPCreaterCreation_Activity extends Activity {

    /**
     * Static, so it is shared by every instance and outlives the activity; it is set in onCreate
     * from the display width in pixels.
     */
    public static int screenWidth;
    public ArrayList<String> creations;

    public void loadCreations() {
        // A fresh list on every call keeps repeated loads from onResume from duplicating entries.
        creations = new ArrayList<>();

        try {
            File[] listFile;
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), getString(R.string.app_name) + "/All Photos");
            // listFiles returns null when the directory is missing. The loop then throws a
            // NullPointerException, which is caught below, and no adapter is set on that call.
            // Entry order follows listFiles and is not sorted.
            listFile = file.listFiles();
            for (File file2 : listFile) {
                creations.add(file2.getAbsolutePath());
            }
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView_creation);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            recyclerView.setHasFixedSize(true);
            CreationAdapter creationAdapter = new CreationAdapter( this, creations );
            recyclerView.setAdapter(creationAdapter);
            recyclerView.invalidate();
            creationAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate( Bundle bundle ) {
        super.onCreate(bundle);

        // Content appear under the system bars so that the content
        // Doesn't resize when the system bars hide and show.
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN );

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(attributes);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.creation_cut);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        findViewById(R.id.back).setOnClickListener( new CreationBackListener(this));

        // On first start onResume follows onCreate, so the folder is listed twice.
        loadCreations();

    }

    @Override
    public void onBackPressed () {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here picks up files created or deleted by other screens.
        loadCreations();
    }
}
