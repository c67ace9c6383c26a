package videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.chrisbanes.photoview.PhotoView;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import app.dp.listeners.ImageShowBackListener;
import app.dp.listeners.ImageShowFinishListener;
import app.dp.listeners.ImageShowRetryCallback;
import app.dp.listeners.InstagramHeadersRequest;
import app.dp.listeners.LoginPromptListener;
import app.dp.listeners.ProfileLoadErrorListener;
import app.dp.listeners.ProfilePicResponseListener;
import app.dp.listeners.ProfileUrlCallback;
import app.dp.listeners.ProfileUrlFallbackCallback;
import app.dp.listeners.SessionTokenCallback;
import app.dp.listeners.ShowImageErrorListener;
import app.dp.listeners.ShowImageRetryListener;
import app.dp.listeners.StoragePermissionClickListener;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.models.Model_InstaUser;

/**
 * Finds the user's HD profile picture and shows it; its button saves it. The lookup asks the
 * Instagram app's user info first, then the web user info with the browser cookies, then the app
 * server; when none answers the user is asked to sign in.
 */
public class ActivityDPImageShow extends AppCompatActivity {

    public static int requestCode = 10;
    public static final String KEY_URL = "https://dp-server.example/api/key";
    public static final String APP_USER_INFO_URL = "https://i.instagram.com/api/v1/users/";
    public static final String WEB_USER_INFO_URL = "https://www.instagram.com/api/v1/users/";
    public static final String SERVER_USER_URL = "https://dp-server.example/api/user/";

    public Model_InstaUser instaUser;
    public PhotoView photoView;
    public SpinKitView spinner;
    public TextView statusText;
    public Button saveButton;
    public RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dp_image_show);
        instaUser = new Gson().fromJson(getIntent().getStringExtra("user"), Model_InstaUser.class);
        if (instaUser == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.title)).setText(instaUser.getUsername());
        findViewById(R.id.back).setOnClickListener(new ImageShowBackListener(ActivityDPImageShow.this));
        photoView = (PhotoView) findViewById(R.id.photo_view);
        spinner = (SpinKitView) findViewById(R.id.spin_kit);
        statusText = (TextView) findViewById(R.id.status_text);
        saveButton = (Button) findViewById(R.id.save_button);
        saveButton.setOnClickListener(new StoragePermissionClickListener(ActivityDPImageShow.this));
        // Nothing to save until the HD picture is found.
        saveButton.setEnabled(false);
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(new JsonObjectRequest(0, KEY_URL, null, new SessionTokenCallback(this), new ShowImageRetryListener(this)));
    }

    /**
     * The Instagram app's user info (sent with the app's headers).
     */
    public void fetchInstagramPage() {
        requestQueue.add(new InstagramHeadersRequest(this, 0, APP_USER_INFO_URL + instaUser.getPk() + "/info/", new ProfileUrlFallbackCallback(this), new ShowImageErrorListener(this)));
    }

    /**
     * The web user info, with the browser cookies of the sign-in page.
     */
    public void sendUserDetails() {
        requestQueue.add(new JsonObjectRequest(0, WEB_USER_INFO_URL + instaUser.getPk() + "/info/", null, new ProfilePicResponseListener(this), new ImageShowRetryCallback(this)) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                String cookie = CookieManager.getInstance().getCookie("https://www.instagram.com");
                if (cookie != null) {
                    headers.put("Cookie", cookie);
                }
                return headers;
            }
        });
    }

    /**
     * The app server's user info, the last try.
     */
    public void sendUserLookup() {
        requestQueue.add(new StringRequest(0, SERVER_USER_URL + instaUser.getPk(), new ProfileUrlCallback(this), new ProfileLoadErrorListener(this)));
    }

    /**
     * Shows the HD picture found, or, for "", asks the user to sign in (or leave).
     */
    public void handleProfileUrl(String url) {
        if (isFinishing()) {
            return;
        }
        if (url == null || url.equals("")) {
            spinner.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.strDpLoginTitle))
                    .setMessage(getString(R.string.strDpLoginMessage))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.strDpLogin), new LoginPromptListener(ActivityDPImageShow.this))
                    .setNegativeButton(getString(R.string.strCancel), new ImageShowFinishListener(ActivityDPImageShow.this))
                    .show();
            return;
        }
        // PhotoSaver saves profile_pic_url, so it now names the HD picture.
        instaUser.setProfile_pic_url_hd(url);
        instaUser.setProfile_pic_url(url);
        Picasso.get().load(url).into(photoView);
        spinner.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        saveButton.setEnabled(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After signing in, the lookup starts again.
        if (requestCode == ActivityDPImageShow.requestCode && resultCode == RESULT_OK) {
            spinner.setVisibility(View.VISIBLE);
            fetchInstagramPage();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }
}
