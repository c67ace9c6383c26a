/*
 * Builds the exit screen and hands this activity to listeners for the rating bar and the yes, no
 * and back buttons, so they can reach its public fields. The rating preferences, their editor and
 * the rating count are held here for those listeners to read and write. A native ad is requested
 * into the ad layout only when a native ad-unit id has been stored. The ad held in nativeAd is
 * released when the screen is destroyed.
 */
package videodownloader.hdvideodownloader.freevideodownloader.basic_activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import app.ui.ExitAdListener;
import app.ui.ExitBackListener;
import app.ui.ExitConfirmListener;
import app.ui.ExitRatingListener;
import app.ui.NativeAdLoadedListener;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;

/**
 * Exit screen: a native ad, a rating bar and the exit confirmation.
 */
public class ExitAppActivity extends AppCompatActivity {
    public View adLayout;
    public RatingBar ratingBar;
    public int rateCount;
    public SharedPreferences ratePreferences;
    public SharedPreferences.Editor rateEditor;
    /**
     * Stays null until something assigns a loaded ad; onDestroy releases it.
     */
    public NativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_app);

        // The same "rating" file as the settings screen, so a rating given here also stops the
        // rate dialog there.
        ratePreferences = getSharedPreferences("rating", MODE_PRIVATE);
        // One editor, made once and kept, so every listener writes through the same instance.
        rateEditor = ratePreferences.edit();

        adLayout = findViewById(R.id.ad_layout);
        ratingBar = findViewById(R.id.exit_rating);
        ratingBar.setOnRatingBarChangeListener(new ExitRatingListener(this));
        findViewById(R.id.exit_yes).setOnClickListener(new ExitConfirmListener(this));
        findViewById(R.id.exit_no).setOnClickListener(new ExitBackListener(this));
        findViewById(R.id.back).setOnClickListener(new ExitBackListener(this));

        // The getter falls back to "" when no id is stored; then no ad is requested and the ad
        // layout keeps its initial content.
        if (!MyApplication.getAdmobNativeId().equals("")) {
            AdLoader adLoader = new AdLoader.Builder(this, MyApplication.getAdmobNativeId())
                    .forNativeAd(new NativeAdLoadedListener(this, (FrameLayout) adLayout))
                    .withAdListener(new ExitAdListener(this)).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Low ratings lead to the contact form.
     */
    public void openContactUs() {
        startActivity(new Intent(this, ContactUsActivity.class));
    }

    @Override
    public void onDestroy() {
        // Null when the id was empty or no ad has arrived, so the check avoids a crash on close.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
