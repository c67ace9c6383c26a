/*
 * Hosts a two-page pager whose swiping can be switched off, with a status list fragment on page 0
 * and a local downloads fragment on page 1, and wires tab images, a back button and an open-app
 * control to listener classes that receive this activity. A spinner with three filters reloads
 * both fragments together and records the choice in the shared ViewerState.lastPath as "all",
 * ".jpg" or ".mp4". The static instance refers to the live activity until it is destroyed.
 */
package videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import app.whatsapp.status.StatusBackClickListener;
import app.whatsapp.status.ColoredArrayAdapter;
import app.whatsapp.status.DownloadTabClickListener;
import app.whatsapp.status.FragmentBufferAdapter;
import app.whatsapp.status.LocalDownloadsFragment;
import app.whatsapp.status.MediaItemMarker;
import app.whatsapp.status.OpenWhatsappListener;
import app.whatsapp.status.SaveCallback;
import app.whatsapp.status.StatusFragment;
import app.whatsapp.status.StatusTabClickListener;
import app.whatsapp.status.TabPageChangeListener;
import app.whatsapp.status.TabTextColorListener;
import app.whatsapp.status.ViewerState;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class Activity_Whatsapp_Status extends AppCompatActivity implements SaveCallback, AdapterView.OnItemSelectedListener, MediaItemMarker   {
    /**
     * Cleared in onDestroy only when it still refers to this activity, so a newer instance stored
     * by its own onCreate is not wiped when an older one is destroyed.
     */
    public static Activity_Whatsapp_Status instance;
    public LinearLayout openWhatsappLayout;
    public FragmentBufferAdapter pagerAdapter;
    public SharedPreferences rateingPrefs;
    public Spinner filterSpinner;
    public StatusFragment statusFragment;
    public SharedPreferences statusPrefs;
    public NonSwipeableViewPager pager;
    public ImageView downloadTab;
    public ImageView statusTab;
    public LocalDownloadsFragment imageStatusFragment;

    /**
     * Spinner entries; their indexes 0, 1 and 2 are the positions onItemSelected maps to all
     * media, ".jpg" and ".mp4".
     */
    public final String[] filterNames = new String[]{"All Media", "Images", "Videos"};

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window window = this.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(attributes);
        this.getWindow().setStatusBarColor(0);
        this.setContentView(R.layout.activity_main_whatsapp);
        instance = this;
        this.statusFragment = new StatusFragment();
        this.imageStatusFragment = new LocalDownloadsFragment();
        // The sponsored label shows only above API level Q and is hidden otherwise.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            this.findViewById(R.id.txtsponsored).setVisibility(View.VISIBLE);
        } else {
            this.findViewById(R.id.txtsponsored).setVisibility(View.GONE);
        }

        this.pagerAdapter = new FragmentBufferAdapter(this.getSupportFragmentManager());
        this.statusPrefs = this.getSharedPreferences("rate", Context.MODE_PRIVATE);
        this.rateingPrefs = this.getSharedPreferences("rateing", Context.MODE_PRIVATE);
        this.rateingPrefs.edit();
        this.statusPrefs.edit();
        this.pager = (NonSwipeableViewPager)this.findViewById(R.id.vp);
        this.filterSpinner = (Spinner)this.findViewById(R.id.spinner);
        this.openWhatsappLayout = (LinearLayout)this.findViewById(R.id.LLOpenwhatsapp);
        this.downloadTab = (ImageView)this.findViewById(R.id.download_txt);
        this.statusTab = (ImageView)this.findViewById(R.id.status_txt);
        this.filterSpinner.setOnItemSelectedListener(this);
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        this.findViewById(R.id.back).setOnClickListener(new StatusBackClickListener(this));
        this.downloadTab.setOnClickListener(new DownloadTabClickListener(this));
        this.statusTab.setOnClickListener(new StatusTabClickListener(this));
        this.openWhatsappLayout.setOnClickListener(new OpenWhatsappListener(this));
        // The order of insertion fixes the page indexes: page 0 is the status list and page 1 the
        // downloads list.
        this.pagerAdapter.fragments.add(this.statusFragment);
        this.pagerAdapter.fragments.add(this.imageStatusFragment);
        this.pager.setAdapter(this.pagerAdapter);
        ArrayAdapter adapter = new ColoredArrayAdapter(this, this, android.R.layout.simple_spinner_item, this.filterNames);
        this.filterSpinner.getBackground().setColorFilter(this.getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        this.filterSpinner.getViewTreeObserver().addOnGlobalLayoutListener(new TabTextColorListener(this));
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.filterSpinner.setAdapter(adapter);
        // A limit of 2 with only two pages keeps both fragments' views attached while switching
        // between tabs.
        this.pager.setOffscreenPageLimit(2);
        if (this.pager.getCurrentItem() == 0) {
            File statusesDir = new File("/storage/emulated/0/WhatsApp/Media/.Statuses/");
            if (statusesDir.exists()) {
                Environment.getExternalStorageDirectory().getAbsolutePath();
            }
        }

        // Page changes after creation are reported to TabPageChangeListener, which receives this
        // activity.
        this.pager.addOnPageChangeListener(new TabPageChangeListener(this));
    }

    @Override
    public void saveFile(String path, Context context) {
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * The spinner also reports its initial selection, so both fragments load with the "all" filter
     * once it is first laid out. Each choice filters the status page and the downloads page
     * together, so both always show the same media type; a position outside 0 to 2 changes
     * nothing.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // If either field is null, both are replaced with new fragments before loading.
        if (this.statusFragment == null || this.imageStatusFragment == null) {
            this.statusFragment = new StatusFragment();
            this.imageStatusFragment = new LocalDownloadsFragment();
        }

        StatusFragment status;
        LocalDownloadsFragment downloads;
        if (position == 0) {
            // lastPath is static state in ViewerState that other classes can read to learn the
            // active filter.
            ViewerState.lastPath = "all";
            status = this.statusFragment;
            if (status != null) {
                status.loadStatuses();
            }

            downloads = this.imageStatusFragment;
            if (downloads != null) {
                downloads.loadAllDownloads();
            }
        } else if (position == 1) {
            ViewerState.lastPath = ".jpg";
            status = this.statusFragment;
            if (status != null) {
                status.loadStatusesByExtension(".jpg");
            }

            downloads = this.imageStatusFragment;
            if (downloads != null) {
                downloads.loadDownloadsByExtension(".jpg");
            }
        } else if (position == 2) {
            ViewerState.lastPath = ".mp4";
            status = this.statusFragment;
            if (status != null) {
                status.loadStatusesByExtension(".mp4");
            }

            downloads = this.imageStatusFragment;
            if (downloads != null) {
                downloads.loadDownloadsByExtension(".mp4");
            }
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
