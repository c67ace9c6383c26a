/*
 * Shows the slices that ActivityGrid stored in ContentUriProvider.sliceUris as a grid with
 * ContentUriProvider.columns columns. When no slices are stored it shows a toast and finishes at
 * once, and selecting any options item closes it.
 */
package videodownloader.hdvideodownloader.freevideodownloader.grid.new_grid.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import videodownloader.hdvideodownloader.freevideodownloader.grid.common.utils.ContentUriProvider;

import app.grid.clicklisteners.PreviewBackClick;
import app.slice.SliceAdapter;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.grid.common.utils.ExpandableHeightGridView;

public class ActivityPreviewGrid extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window w = getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        w.setAttributes(lp);
        getWindow().setStatusBarColor(0x00000000);
        setContentView(R.layout.activity_grid_preview);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        findViewById(R.id.back).setOnClickListener(new PreviewBackClick(this));

        // sliceUris is a static hand-off from ActivityGrid; it is null after a failed crop or in a
        // fresh process, so the screen stops before building the adapter.
        if (ContentUriProvider.sliceUris == null) {
            Toast.makeText(this, "Failed to load your sliced photos, please try again",
                    Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        SliceAdapter adapter = new SliceAdapter(this, ContentUriProvider.sliceUris);
        ExpandableHeightGridView gridView = findViewById(R.id.grid_view);
        gridView.setAdapter(adapter);
        // The column count must equal the one used for slicing so the cells keep their layout,
        // e.g. 9 URIs at 3 columns fill three rows.
        gridView.setNumColumns(ContentUriProvider.columns);
        // Scrolls toward the last slice, at index size() - 1.
        gridView.smoothScrollToPosition(ContentUriProvider.sliceUris.size() - 1);
        gridView.setExpanded(true);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, Home included, simply closes the screen.
        finish();
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();

    }
}
