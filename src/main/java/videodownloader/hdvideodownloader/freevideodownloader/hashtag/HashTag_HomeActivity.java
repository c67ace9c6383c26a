/*
 * The entry screen of the hashtag feature. On creation and on each pull-to-refresh, it starts an
 * asynchronous request for hashtag categories and hands the response to a HashtagResponseHandler
 * built around this activity. The categories list is static, so its contents outlive this screen,
 * and HashTag_SubCategoryActivity reads it directly.
 */
package videodownloader.hdvideodownloader.freevideodownloader.hashtag;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.hashtag.HashtagAdapter;
import app.hashtag.HashtagResponseHandler;
import app.hashtag.HomeBackClickListener;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.api_classes.APIInterFace;
import videodownloader.hdvideodownloader.freevideodownloader.api_classes.Hashtag_Model;

public class HashTag_HomeActivity extends AppCompatActivity implements HashtagAdapter.HashtagSelectListener {
    /**
     * Static and shared across activities, so it lives for the process rather than for one
     * instance of this screen.
     */
    public static ArrayList<Hashtag_Model.Data> categories = new ArrayList();
    public HashtagAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;

    public void loadCategories() {
        // The spinner is switched on before the request. Nothing in this method switches it off
        // again.
        swipeRefresh.setRefreshing(true);
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl("http://hashtag-service.example/api/");
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        builder.addConverterFactory(converterFactory);
        // A new Retrofit client and API proxy are built on every call, including each refresh.
        Retrofit client = builder.build();
        APIInterFace apiInterFace = client.create(APIInterFace.class);
        // enqueue returns at once and runs the call off the main thread. The result or failure
        // arrives in the handler's callbacks.
        apiInterFace.GetHashTagCategory("abcdefgh").enqueue(new HashtagResponseHandler(this));
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of going through the default back handling.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        Window w = getWindow();
        WindowManager.LayoutParams attrs = w.getAttributes();
        attrs.flags = attrs.flags & ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        w.setAttributes(attrs);
        getWindow().setStatusBarColor(0);
        setContentView(R.layout.hashtag_demo_activity);
        swipeRefresh = findViewById(R.id.swipe_reload);
        // A pull gesture simply repeats the same request as onCreate.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                loadCategories();
            }
        });
        loadCategories();
        findViewById(R.id.back).setOnClickListener(new HomeBackClickListener(this));
    }
}
