/*
 * onCreateView inflates the store, links tabs and pager, and empties the shared category lists. It
 * then shows the progress bar and sends one GET for the categories on a new Volley queue. The
 * answer goes to CategoriesResponseListener, and failures go to ErrorLogListener. onDestroyView
 * stops and drops that queue once the view is gone.
 */
package app.stickers.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.stickers.gallery.CategoryPagerAdapter;
import app.stickers.model.CategoryItem;
import app.stickers.store.StickerDatabaseHelper;
import videodownloader.hdvideodownloader.freevideodownloader.R;

/**
 * The sticker store: asks the sticker server for its categories, keeps them in the sticker
 * table, and shows one tab and page (StickerDownloadFragment) per category.
 */
public class StickerCategoryFragment extends Fragment {
    public static final String CATEGORIES_URL = "http://stickers.example/api/sticker/categories";

    /**
     * Told about the store by the screen that opened it.
     */
    public interface StickerSelectListener {
    }

    /**
     * Static, so every instance shares categories and listener; each newInstance call replaces the
     * listener for all of them.
     */
    public static ArrayList<CategoryItem> categories = new ArrayList<>();
    public static StickerSelectListener listener;
    public final ArrayList<String> categoryNames = new ArrayList<>();
    public StickerDatabaseHelper dbHelper;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public CategoryPagerAdapter pagerAdapter;
    public ProgressBar progressBar;
    public int containerId;
    private RequestQueue requestQueue;

    /**
     * The listener goes to the static field and containerId to the new instance; nothing is put in
     * an argument bundle.
     */
    public static StickerCategoryFragment newInstance(StickerSelectListener selectListener, int containerId) {
        StickerCategoryFragment fragment = new StickerCategoryFragment();
        listener = selectListener;
        fragment.containerId = containerId;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker_category, container, false);
        tabLayout = view.findViewById(R.id.sticker_tabs);
        viewPager = view.findViewById(R.id.sticker_pager);
        progressBar = view.findViewById(R.id.sticker_progress);
        view.findViewById(R.id.sticker_close).setOnClickListener(new CategoryOpenClickListener(this));
        // These two listeners link pager and tabs both ways: swiping selects the matching tab, and
        // picking a tab turns the page.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        dbHelper = new StickerDatabaseHelper(requireContext());
        // Both lists are cleared before each request, so this view's response starts from empty
        // lists.
        categories.clear();
        categoryNames.clear();
        progressBar.setVisibility(View.VISIBLE);
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, CATEGORIES_URL, null,
                new CategoriesResponseListener(this), ErrorLogListener.INSTANCE);
        // A new queue per view; it is kept in a field so onDestroyView can stop it.
        requestQueue = Volley.newRequestQueue(requireContext());
        requestQueue.add(request);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The null check and reset make a second call skip the stop.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroyView();
    }
}
