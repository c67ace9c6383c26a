/*
 * Hosts a two-page ViewPager whose pages are FacebookDownloadFragment and DownloadedFragment, with
 * page titles taken from string resources. Two tab images get listeners that receive this
 * activity, and TabIconSwitcher follows page changes, while onCreate sets the starting icons for
 * page 0. The adapter's parallel fragment and title lists are filled before setAdapter is called.
 * A sponsored label is shown only on Android versions newer than Q.
 */
package videodownloader.hdvideodownloader.freevideodownloader.fb_module;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import app.download.listeners.DownloadedFragment;
import app.download.listeners.FacebookBackListener;
import app.download.listeners.FacebookDownloadFragment;
import app.download.listeners.FirstTabListener;
import app.download.listeners.OpenFacebookAppListener;
import app.download.listeners.SecondTabListener;
import app.download.listeners.TabIconSwitcher;

import videodownloader.hdvideodownloader.freevideodownloader.R;

public class Activity_Facebook_Pager extends AppCompatActivity {

    public ViewPager viewPager;
    public ImageView facebookTab;
    public ImageView downloadTab;

    @Override
    public void onCreate ( Bundle bundle ) {
        super.onCreate(bundle);

        // Content appear under the system bars so that the content
        // Doesn't resize when the system bars hide and show.
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        window.setAttributes(attributes);
        getWindow().setStatusBarColor(Color.TRANSPARENT);


        setContentView(R.layout.activity_facebook_downlaoder);
        viewPager = (ViewPager) findViewById(R.id.fbvp);
        downloadTab = findViewById(R.id.download);
        facebookTab = findViewById(R.id.facebbok);
        // Greater than Q means API 30 and up; on Q and below the label is removed from the layout.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            findViewById(R.id.txtsponsored).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.txtsponsored).setVisibility(View.GONE);
        }

        findViewById(R.id.backfb).setOnClickListener( new FacebookBackListener(this));
        findViewById(R.id.LLOpenFacebbook).setOnClickListener( new OpenFacebookAppListener(this));
        facebookTab.setOnClickListener( new FirstTabListener(this));
        downloadTab.setOnClickListener( new SecondTabListener(this));

        // This local refers to the same ViewPager as the field.
        ViewPager viewPager = this.viewPager;
        FacebookPagerAdapter adapter = new FacebookPagerAdapter(getSupportFragmentManager());
        FacebookDownloadFragment facebookFragment = new FacebookDownloadFragment();
        String facebookTitle = getResources().getString(R.string.fb_main);
        // fragments and titles are parallel lists. Every fragment add must be paired with a title
        // add at the same index, or getPageTitle() returns the wrong title or throws.
        adapter.fragments.add(facebookFragment);
        adapter.titles.add(facebookTitle);
        DownloadedFragment downloadedFragment = new DownloadedFragment();
        String downloadTitle = getResources().getString(R.string.download);
        adapter.fragments.add(downloadedFragment);
        adapter.titles.add(downloadTitle);
        viewPager.setAdapter(adapter);
        // With the two pages added, the limit is 1, which keeps both pages alive. A single page
        // would also give 1.
        viewPager.setOffscreenPageLimit(adapter.getCount() > 1 ? adapter.getCount() - 1 : 1);
        // The Facebook tab starts pressed and the download tab unpressed, matching page 0 shown at
        // start.
        facebookTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_facebook_bottom_press_01_main));
        downloadTab.setImageDrawable(getResources().getDrawable(R.drawable.ic_download_bottom_unpress_01_main));

        viewPager.addOnPageChangeListener(new TabIconSwitcher(this));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Static nested adapter, so it holds no reference to the activity; callers fill its public
     * lists directly.
     */
    public static class FacebookPagerAdapter extends FragmentPagerAdapter {
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        @SuppressLint( "WrongConstant" )
        public FacebookPagerAdapter( FragmentManager fragmentManager) {
            // 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
            // visible page is resumed. The lint warning is suppressed because a literal is passed
            // instead of the named constant.
            super(fragmentManager, 1);
        }

        // Number of pages
        @Override
        public int getCount() {
            // The count comes from fragments alone, so titles must hold at least as many entries.
            return fragments.size();
        }

        // Title of the page at the given position
        @Override
        public CharSequence getPageTitle(int i) {
            // An index outside 0..getCount()-1 throws IndexOutOfBoundsException.
            return titles.get(i);
        }

        // Fragment of the page at the given position
        @Override
        public Fragment getItem(int i) {
            // Returns the stored instance. FragmentPagerAdapter calls getItem only when no
            // fragment exists yet for that position.
            return fragments.get(i);
        }
    }

}
