/*
 * Full-screen dialog that previews sourceBitmap, lists every entry of Filters.ALL, and re-renders
 * the preview when a row is tapped. A tap reaches applyFilter, which starts an ApplyFilterTask:
 * the loading view and touch block go up on the UI thread, Filters.apply runs in the background,
 * and the result replaces the preview. Save hands the preview bitmap to host, and close just
 * dismisses. Callers must set sourceBitmap before the fragment is created, and host before save is
 * tapped.
 */
package app.collage.filter;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class FilterDialog extends DialogFragment implements FilterListener {

    public interface FilterHost {

    }

    public List<Bitmap> bitmaps = new ArrayList<>();
    public ImageView previewView;
    public RelativeLayout loadingView;

    public Bitmap sourceBitmap;
    public FilterHost host;

    /**
     * Each tap starts a new task, and every run filters the untouched sourceBitmap, so filters do
     * not stack on each other.
     */
    public class ApplyFilterTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        public void onPreExecute() {
            FilterDialog.this.showLoading(true);
        }

        @Override
        public Bitmap doInBackground(String... strings) {
            return Filters.apply(FilterDialog.this.sourceBitmap, strings[0]);
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // The dialog can be dismissed while the filter runs; without this check the views
            // below could be touched after the fragment is detached.
            if (!FilterDialog.this.isAdded() || FilterDialog.this.getDialog() == null) return;
            FilterDialog.this.previewView.setImageBitmap(bitmap);
            FilterDialog.this.showLoading(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the enter and exit animation style of the dialog window to DialogAnimation.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this call comes first.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar while the dialog is open.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = inflater.inflate(R.layout.filter_layout, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rvFilterView);
        // The adapter shares the bitmaps list with this fragment, so clearing it in onDestroy also
        // empties the rows; the fragment itself is the listener that receives taps.
        recyclerView.setAdapter(new FilterAdapter(this.bitmaps, this, getContext(), Arrays.asList(Filters.ALL)));
        this.previewView = view.findViewById(R.id.preview);
        this.previewView.setImageBitmap(this.sourceBitmap);
        view.findViewById(R.id.imgSave).setOnClickListener(new SaveClickListener(this));
        this.loadingView = view.findViewById(R.id.loadingView);
        // Hidden until a filter starts; showLoading toggles it.
        this.loadingView.setVisibility(View.GONE);
        view.findViewById(R.id.imgClose).setOnClickListener(new CloseClickListener(this));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the row bitmap list the adapter also holds.
        this.bitmaps.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = -1;
            int height = -1;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(-16777216));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Recreated by the system (a rotation), it has no photo to filter: it closes, and the
        // filter tool opens it again.
        if (this.sourceBitmap == null) {
            dismiss();
        }
    }

    public void showLoading(final boolean show) {
        if (show) {
            // Taps are blocked while a filter runs, so save and other rows wait for the result.
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.loadingView.setVisibility(View.VISIBLE);
            return;
        }
        // Called from onPostExecute after the preview is set, so the loading view goes away only
        // once the result is visible.
        getDialog().getWindow().clearFlags(16);
        this.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void applyFilter(String filter) {
        // execute runs tasks one at a time on AsyncTask's default serial executor, so quick taps
        // queue and the last one's result ends up on the preview.
        new ApplyFilterTask().execute(filter);
    }
}
