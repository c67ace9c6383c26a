/*
 * Builds the home screen: a three-page ViewPager fed by HomePagerAdapter, bottom-bar and toolbar
 * buttons handled by listener classes that get this activity, and one interstitial ad loaded at
 * start. The pager and the ad are static, so other classes can reach them without a reference to
 * this activity. Back does not close the screen itself: it shows a loading dialog that cannot be
 * cancelled and hands over to ExitAdRunnable one second later. A granted permission request 2
 * opens the multi-image picker.
 */
package videodownloader.hdvideodownloader.freevideodownloader.basic_activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.home.listeners.InstagramDownloadFragment;
import app.home.listeners.MoreFragment;
import app.home.listeners.StoriesFragment;
import app.ui.ExitAdRunnable;
import app.ui.HomeInterstitialCallback;
import app.ui.HomeTabListener;
import app.ui.HowToUseListener;
import app.ui.InstagramOpenListener;
import app.ui.MoreToolsTabListener;
import app.ui.TabPageChangeListener;
import app.ui.VideoTabListener;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.new_gallery.ActivityImagePicker;

/**
 * Home screen: a pager with the Instagram stories, video downloader and more-tools pages, a
 * bottom bar that switches them, and the shared interstitial that the tools show.
 */
public class ActivityHomeMain extends AppCompatActivity {
    /**
     * Replaced on every onCreate; being static, it stays set after this activity is gone.
     */
    public static ViewPager viewPager;
    /**
     * Set by InterstitialLoadHandler when a load succeeds and cleared when one fails; null means
     * no ad is ready.
     */
    public static InterstitialAd interstitialAd;

    public ImageView homeImage, instaImage, downloadImage;
    public TextView instaText, downloadText;
    public Dialog loadingDialog;
    /**
     * True between onPause and onResume.
     */
    public boolean paused;

    /**
     * The three pages in the order of the bottom bar and the titles: stories, video downloader,
     * more tools.
     */
    public static class HomePagerAdapter extends FragmentPagerAdapter {
        public HomePagerAdapter(FragmentManager fragmentManager) {
            // Only the page on screen is resumed; the other pages stay started.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment manager calls getItem only for a position it holds no fragment for yet.
            // Any position other than 0 or 1 gives the more-tools page, so getCount must stay 3 to
            // match.
            if (position == 0) {
                return new StoriesFragment();
            } else if (position == 1) {
                return new InstagramDownloadFragment();
            }
            return new MoreFragment();
        }

        @Override
        public int getCount() {
            return 3;
        }
    }

    /**
     * Keeps the loaded home interstitial and reloads it through HomeInterstitialCallback once it
     * has been dismissed.
     */
    public class InterstitialLoadHandler extends InterstitialAdLoadCallback {
        /**
         * The outer activity, reached through this handler by the callback that gets it.
         */
        public final ActivityHomeMain activity = ActivityHomeMain.this;

        @Override
        public void onAdLoaded(InterstitialAd ad) {
            interstitialAd = ad;
            // Set as soon as the ad loads, so the callback is in place before any screen shows it.
            ad.setFullScreenContentCallback(new HomeInterstitialCallback(this));
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            // A failed load also drops any ad loaded earlier.
            interstitialAd = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_main);

        homeImage = findViewById(R.id.img_home);
        instaImage = findViewById(R.id.img_insta);
        // downloadImage and downloadText belong to the more-tools tab.
        downloadImage = findViewById(R.id.img_more);
        instaText = findViewById(R.id.txt_insta);
        downloadText = findViewById(R.id.txt_more);

        viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));

        findViewById(R.id.tab_insta).setOnClickListener(new HomeTabListener(this));
        findViewById(R.id.tab_home).setOnClickListener(new VideoTabListener(this));
        findViewById(R.id.tab_more).setOnClickListener(new MoreToolsTabListener(this));
        findViewById(R.id.how_to_use).setOnClickListener(new HowToUseListener(this));
        findViewById(R.id.open_instagram).setOnClickListener(new InstagramOpenListener(this));

        // Loaded once per onCreate; later loads go through the ad's callback.
        loadInterstitialAd();
    }

    /**
     * Loads the home interstitial when an id is configured.
     */
    public void loadInterstitialAd() {
        // Each call starts a new load, and its result replaces the shared static ad.
        if (!MyApplication.getInterstitialId().equals("")) {
            InterstitialAd.load(this, MyApplication.getInterstitialId(),
                    new AdRequest.Builder().build(), new InterstitialLoadHandler());
        }
    }

    /**
     * Back shows a short loading dialog, then ExitAdRunnable opens the exit screen and shows the
     * interstitial if one is loaded.
     */
    @Override
    public void onBackPressed() {
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.dialog_loading_ad);
        // A transparent window background, so only the layout's own content shows.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cannot be cancelled, so neither back nor a touch outside closes it before the runnable
        // runs.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // There is no super call, so back never finishes this screen here; the runnable runs on
        // the main thread one second later.
        new Handler().postDelayed(new ExitAdRunnable(this), 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    /**
     * Request 2 comes from the collage button on the more-tools page: once storage can be read,
     * the image picker opens as the button would have opened it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; a denial or any other request code does nothing.
        if (requestCode == 2 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(this, ActivityImagePicker.class);
            // Up to 9 images, with no preview and no camera; the picker answers this activity with
            // request code 233.
            intent.putExtra("MAX_COUNT", 9);
            intent.putExtra("PREVIEW_ENABLED", false);
            intent.putExtra("SHOW_CAMERA", false);
            startActivityForResult(intent, 233);
        }
    }
}
