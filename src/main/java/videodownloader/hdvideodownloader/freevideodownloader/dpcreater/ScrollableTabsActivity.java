/*
 * Stores the display width in a static field, wires the back button and the button that opens
 * DPCreaterCreation_Activity, and shows the progress view. It then runs FetchCreatorsRunnable with
 * this activity. showCategories builds the pager from MyApplication.bucketNames and takes the tab
 * count from that list's size, then ties the TabLayout to the pager.
 */
package videodownloader.hdvideodownloader.freevideodownloader.dpcreater;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.grid.CategoryPagerAdapter;
import app.ui2.FetchCreatorsRunnable;
import app.ui2.TabsBackClickListener;
import app.ui2.ViewPagerTabListener;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.dpcreater.creation.DPCreaterCreation_Activity;

/**
 * The DP creator's first screen: asks the app server for the frame categories
 * (FetchCreatorsRunnable), then shows one tab per category with its frames in a grid.
 */
public class ScrollableTabsActivity extends AppCompatActivity {
    /**
     * Static, so classes without this activity can read it; it is rewritten on every onCreate with
     * the current display's width in pixels, e.g. 1080.
     */
    public static int screenWidth;
    public View progressView;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrollable_tabs);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;

        progressView = findViewById(R.id.progress);
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        findViewById(R.id.back).setOnClickListener(new TabsBackClickListener(this));
        findViewById(R.id.img_creation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ScrollableTabsActivity.this, DPCreaterCreation_Activity.class));
            }
        });

        // The progress view is made visible before the fetch begins.
        progressView.setVisibility(View.VISIBLE);
        // Calling run() directly executes it on this thread before onCreate returns; no new thread
        // is started here.
        new FetchCreatorsRunnable(this).run();
    }

    /** One tab per category that the server answered, each a grid of its frames. */
    public static void showCategories(ScrollableTabsActivity activity) {
        // The same list gives both the page count and the names, so five bucket names give five
        // pages and five tabs; an empty list gives no tabs.
        CategoryPagerAdapter adapter = new CategoryPagerAdapter(activity.getSupportFragmentManager(),
                MyApplication.bucketNames.size(), MyApplication.bucketNames);
        activity.viewPager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the pager's adapter, so it must follow
        // setAdapter.
        activity.tabLayout.setupWithViewPager(activity.viewPager);
        // Added after setup, so this listener runs alongside the one that setupWithViewPager
        // installs.
        activity.tabLayout.addOnTabSelectedListener(new ViewPagerTabListener(activity, activity.viewPager, activity.tabLayout));
    }
}
