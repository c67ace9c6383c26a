package videodownloader.hdvideodownloader.freevideodownloader.hashtag;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import d.b.c.f_2;

import java.util.ArrayList;

import o.b0;

import app.hashtag.HashtagAdapter;
import app.hashtag.HashtagResponseHandler;
import app.hashtag.HomeBackClickListener;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.api_classes.APIInterFace;
import videodownloader.hdvideodownloader.freevideodownloader.api_classes.Hashtag_Model;

/**
 * categories is static so HashTag_SubCategoryActivity can read it directly instead of receiving it
 * through an intent.
 */
public class HashTag_HomeActivity extends f_2 implements HashtagAdapter.HashtagSelectListener {
    public static ArrayList<Hashtag_Model.Data> categories = new ArrayList();
    public HashtagAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Starts the refresh spinner and builds a new client on every call. The response goes to
     * HashtagResponseHandler. Nothing in this method stops the spinner.
     */
    public void loadCategories() {
        swipeRefresh.setRefreshing(true);
        b0.b builder = new b0.b();
        builder.a("http://hashtag-service.example/api/");
        o.h0.a.a converterFactory = o.h0.a.a.c();
        builder.d.add(converterFactory);
        b0 client = builder.b();
        APIInterFace apiInterFace = client.b(APIInterFace.class);
        apiInterFace.GetHashTagCategory("abcdefgh").a0(new HashtagResponseHandler(this));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setSystemUiVisibility(1280);
        Window w = getWindow();
        WindowManager.LayoutParams attrs = w.getAttributes();
        attrs.flags = attrs.flags & -67108865;
        w.setAttributes(attrs);
        getWindow().setStatusBarColor(0);
        setContentView(R.layout.hashtag_demo_activity);
        swipeRefresh = findViewById(R.id.swipe_reload);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                loadCategories();
            }
        });
        // Loads once on creation. Pull-to-refresh repeats the same request.
        loadCategories();
        findViewById(R.id.back).setOnClickListener(new HomeBackClickListener(this));
    }
}
