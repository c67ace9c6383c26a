/*
 * Turns the "user" extra from JSON into a Model_InstaUser with Gson and closes at once when there
 * is none. Otherwise it titles the screen with the username and loads the profile picture URL into
 * a zoomable PhotoView through Picasso. The spinner, status text and retry button go to the load
 * callback and to the retry listener, so both can report progress. The retry listener also gets
 * the photo view so it can load the picture again.
 */
package videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.chrisbanes.photoview.PhotoView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import app.dp.listeners.AdLoadingIndicatorListener;
import app.dp.listeners.MediumQualityBackListener;
import app.dp.listeners.MediumQualityClickListener;
import app.dp.listeners.MediumQualityLoader;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.database.DatabaseApp;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.models.Model_InstaUser;

/**
 * Shows the tapped user's profile picture as the search listed it. Its button records the user in
 * the history and opens the HD picture.
 */
public class ActivityMediumQuality extends AppCompatActivity {

    /**
     * Points at the most recently created screen; it is set before the user is parsed, so it is
     * set even when that screen then closes.
     */
    public static ActivityMediumQuality instance;
    public Model_InstaUser user;
    public DatabaseApp database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medium_quality);
        instance = this;
        database = DatabaseApp.getDatabase(getApplicationContext());
        // Gson returns null for a null string, so a missing "user" extra ends up in the check
        // below.
        user = new Gson().fromJson(getIntent().getStringExtra("user"), Model_InstaUser.class);
        if (user == null) {
            finish();
            // The return is needed: every later line reads user and would fail on null.
            return;
        }
        ((TextView) findViewById(R.id.title)).setText(user.getUsername());
        findViewById(R.id.back).setOnClickListener(new MediumQualityBackListener(ActivityMediumQuality.this));
        PhotoView photoView = (PhotoView) findViewById(R.id.photo_view);
        SpinKitView spinner = (SpinKitView) findViewById(R.id.spin_kit);
        TextView statusText = (TextView) findViewById(R.id.status_text);
        Button retryButton = (Button) findViewById(R.id.retry_button);
        // The retry listener gets the same spinner, status text and photo view as the load
        // callback, so a retry can show the same states.
        retryButton.setOnClickListener(new MediumQualityLoader(ActivityMediumQuality.this, retryButton, statusText, spinner, photoView));
        findViewById(R.id.hd_button).setOnClickListener(new MediumQualityClickListener(ActivityMediumQuality.this));
        // Picasso loads asynchronously; the callback receives the spinner, status text and retry
        // button to update when the load ends.
        Picasso.get().load(user.getProfile_pic_url()).into(photoView, new AdLoadingIndicatorListener(ActivityMediumQuality.this, spinner, statusText, retryButton));
    }
}
