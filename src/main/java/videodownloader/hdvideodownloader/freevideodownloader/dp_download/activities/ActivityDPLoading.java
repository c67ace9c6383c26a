package videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.dp.listeners.DismissAndFinishListener;
import app.dp.listeners.LoadingBackListener;
import app.dp.listeners.LoadingCancelCallback;
import app.dp.listeners.LoadingRetryCallback;
import app.dp.listeners.LoadingStartCallback;
import app.dp.listeners.LoginNavigationClickListener;
import app.dp.listeners.PullKeyResponseListener;
import app.dp.listeners.UserItemClickListener;
import app.dp.listeners.UsersErrorListener;
import app.dp.listeners.UsersFallbackResponseListener;
import app.dp.listeners.UsersLoginResponseListener;
import app.dp.listeners.UsersResponseListener;
import app.ui.adapter.UserAdapter;
import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.models.Model_InstaUser;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.utils.WrapperLinearLayoutManager;

/**
 * Results screen: looks the query up and lists the matching users. The key comes first, then
 * Instagram's search with the browser cookies, the app server's search, and Instagram's search
 * once more; when all of them fail the user is asked to sign in.
 */
public class ActivityDPLoading extends AppCompatActivity {

    public static final String KEY_URL = "https://dp-server.example/api/key";
    public static final String SEARCH_URL = "https://www.instagram.com/web/search/topsearch/";
    public static final String SERVER_SEARCH_URL = "https://dp-server.example/api/search";

    public List<Model_InstaUser> userList = new ArrayList<>();
    public UserAdapter adapter;
    public View loadingAnimation;
    public TextView infoText;
    public String query;
    public RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dp_loading);
        query = getIntent().getStringExtra("search");
        if (query == null) {
            query = "";
        }
        ((TextView) findViewById(R.id.title)).setText(query);
        findViewById(R.id.back).setOnClickListener(new LoadingBackListener(ActivityDPLoading.this));
        loadingAnimation = findViewById(R.id.spin_kit);
        infoText = (TextView) findViewById(R.id.info_text);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new WrapperLinearLayoutManager(this));
        adapter = new UserAdapter(userList);
        adapter.clickListener = new UserItemClickListener(ActivityDPLoading.this);
        recyclerView.setAdapter(adapter);
        requestQueue = Volley.newRequestQueue(this);
        pullKey();
    }

    /**
     * Asks the app server for the session key. Success and failure both go on to the search.
     */
    public void pullKey() {
        requestQueue.add(new JsonObjectRequest(0, KEY_URL, null, new PullKeyResponseListener(this), new LoadingCancelCallback(this)));
    }

    /**
     * Instagram's search with the cookies of the sign-in page. The answer goes to
     * UsersResponseListener; an error goes on to postUserQuery.
     */
    public void fetchUserWithCookie() {
        requestQueue.add(new StringRequest(0, SEARCH_URL + "?context=blended&query=" + encodedQuery(), new UsersResponseListener(this), new LoadingRetryCallback(this)) {
            @Override
            public Map<String, String> getHeaders() {
                return instagramHeaders();
            }
        });
    }

    /**
     * The app server's search. The answer goes to UsersLoginResponseListener; an error goes on to
     * postUserLookup.
     */
    public void postUserQuery() {
        JSONObject body = new JSONObject();
        try {
            body.put("query", query);
        } catch (Exception e) {
            e.printStackTrace();
        }
        requestQueue.add(new JsonObjectRequest(1, SERVER_SEARCH_URL, body, new UsersLoginResponseListener(this), new LoadingStartCallback(this)));
    }

    /**
     * Instagram's search as a form post, the last try. Its failure asks the user to sign in.
     */
    public void postUserLookup() {
        requestQueue.add(new StringRequest(1, SEARCH_URL, new UsersFallbackResponseListener(this), new UsersErrorListener(this)) {
            @Override
            public Map<String, String> getHeaders() {
                return instagramHeaders();
            }

            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();
                params.put("context", "blended");
                params.put("query", query);
                return params;
            }
        });
    }

    /**
     * Asks the user to sign in to Instagram; the answer comes back to onActivityResult under
     * request code 10. Cancel closes this screen.
     */
    public void ensureLoggedIn() {
        loadingAnimation.setVisibility(View.GONE);
        if (isFinishing()) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(getString(R.string.strDpLoginTitle))
                .setMessage(getString(R.string.strDpLoginMessage))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.strDpLogin), new LoginNavigationClickListener(ActivityDPLoading.this))
                .setNegativeButton(getString(R.string.strCancel), new DismissAndFinishListener(ActivityDPLoading.this))
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After signing in, the search starts again with the new cookies.
        if (requestCode == 10 && resultCode == RESULT_OK) {
            loadingAnimation.setVisibility(View.VISIBLE);
            infoText.setVisibility(View.VISIBLE);
            fetchUserWithCookie();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    public String encodedQuery() {
        try {
            return URLEncoder.encode(query, "UTF-8");
        } catch (Exception e) {
            return query;
        }
    }

    /**
     * The browser cookies of the sign-in page and the browser's user agent.
     */
    public Map<String, String> instagramHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        String cookie = CookieManager.getInstance().getCookie("https://www.instagram.com");
        if (cookie != null) {
            headers.put("Cookie", cookie);
        }
        headers.put("User-Agent", PreferenceManager.getDefaultSharedPreferences(this).getString("user_agent", "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/83.0.4103.106 Mobile Safari/537.36"));
        return headers;
    }
}
