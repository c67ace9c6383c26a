/*
 * Shows one category's images in a four-column grid. The category comes from the "positionIs"
 * argument, which CategoryPagerAdapter sets. The images are read from the shared
 * MyApplication.downloadsByFolder map and handed to a PixabayAdapter.
 */
package app.category.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.grid.PixabayAdapter;
import app.ui2.model.ImageItem;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

public class CategoryItemsFragment extends Fragment {

    public int position;
    public RecyclerView gridView;
    public List<ImageItem> items;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.allcreater_fragment, container, false);

        // getArguments() must be non-null here, so the fragment has to be created with its
        // arguments bundle. The map key is this position plus one, so tab 0 reads key "1" and tab
        // 3 reads key "4".
        position = getArguments().getInt("positionIs");
        gridView = view.findViewById(R.id.Frame_Grid);
        items = new ArrayList<>();
        // a category without an entry in the map counts as empty
        for (int i = 0; ; i++) {
            // The list is looked up again on each pass, and the loop ends once i reaches its
            // current size. A missing key gives a size of 0, so the loop breaks at once and the
            // grid stays empty.
            ArrayList<ImageItem> list = MyApplication.downloadsByFolder.get(String.valueOf(position + 1));
            if (i >= (list == null ? 0 : list.size())) {
                break;
            }
            ArrayList<ImageItem> current = MyApplication.downloadsByFolder.get(String.valueOf(position + 1));
            if (current == null) {
                current = new ArrayList<>();
            }
            // Only the ImageItem references are copied into a new list. The map's own list is not
            // handed to the adapter.
            items.add(current.get(i));
        }

        // Four columns, which matches PixabayAdapter sizing each cell to a bit under a quarter of
        // the screen width.
        gridView.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        gridView.setHasFixedSize(true);
        RecyclerView.Adapter adapter = new PixabayAdapter(requireContext(), items);
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        return view;
    }
}
