/*
 * Shows the files in the app's download folder as a three-column grid. onCreateView builds the
 * RecyclerView and a MediaGridAdapter over the fragment's own files list, and passes the fragment
 * itself as the adapter's callback. loadFiles refills that same list in place, then refreshes the
 * adapter and the empty placeholder. It runs on each resume and whenever the fragment becomes
 * visible to the user.
 */
package app.download.listeners;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class DownloadedFragment extends Fragment implements ActionCallback {
    /**
     * The adapter holds this exact list, so it must be cleared and refilled, never replaced.
     */
    public final ArrayList<String> files=new ArrayList<>();
    public MediaGridAdapter adapter;
    public RecyclerView recyclerView;
    public static final int DEFAULT_POSITION=0;
    public LinearLayout emptyView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view=layoutInflater.inflate(R.layout.fb_download_fragment,viewGroup,false);
        this.recyclerView=(RecyclerView)view.findViewById(R.id.rvfb);
        this.emptyView=(LinearLayout)view.findViewById(R.id.txtnodata);
        GridLayoutManager layoutManager=new GridLayoutManager(getActivity(),3);
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter=new MediaGridAdapter(requireContext(),this.files,this);
        this.recyclerView.setAdapter(this.adapter);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on resume picks up files that were added or deleted while another screen was
        // in front.
        loadFiles();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible)
            loadFiles();
    }

    /**
     * May run through setUserVisibleHint before onCreateView has set the adapter and empty view,
     * which is why both are null-checked below.
     */
    public void loadFiles() {
        try {
            if (this.files != null) {
                this.files.clear();
            }
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "Download/Instore/All Video Downloader");
            // If the folder is missing or cannot be listed, the list stays empty and the empty view is shown.
            if (file.isDirectory()) {
                File[] listFiles = file.listFiles();
                if (listFiles != null) {
                    // Entries are ordered with FileDateComparator.INSTANCE before their absolute
                    // paths are collected.
                    Arrays.sort(listFiles, FileDateComparator.INSTANCE);
                    for (File file2 : listFiles) {
                        this.files.add(file2.getAbsolutePath());
                    }
                }
            }
            if (this.adapter != null) {
                this.adapter.notifyDataSetChanged();
            }
            if (this.emptyView != null) {
                if (this.files.size() == 0) {
                    this.emptyView.setVisibility(View.VISIBLE);
                } else {
                    this.emptyView.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
        }
    }
}
