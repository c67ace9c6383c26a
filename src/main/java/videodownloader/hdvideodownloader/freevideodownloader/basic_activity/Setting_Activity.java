/*
 * Runs the settings screen: it draws edge to edge under a transparent status bar, wires each row
 * to a listener object that receives this activity, and fetches game data through a Retrofit call.
 * On every resume it totals the bytes in the internal and external cache directories and shows
 * them in 1024-based units. getDirectorySize walks directories recursively. The static
 * deleteRecursively removes a tree children-first.
 */
package videodownloader.hdvideodownloader.freevideodownloader.basic_activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.text.DecimalFormat;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.ui.PrivacyPolicyListener;
import app.ui.GameAdCallback;
import app.ui.OpenLinkListener;
import app.ui.SettingsBackListener;
import app.ui.ClearCacheListener;
import app.ui.OpenFeedbackListener;
import app.ui.RateUsListener;
import app.ui.ShareAppListener;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.game.Game_Interface;

public class Setting_Activity extends AppCompatActivity {
    public static final int DEFAULT_STATE;
    /**
     * Both are opened in onCreate under the preference name "rating". The editor is created once,
     * so these fields stay null until onCreate has run.
     */
    public SharedPreferences ratingPreferences;
    public SharedPreferences.Editor preferencesEditor;
    public LinearLayout gameLayout;
    public String pendingText = "";

    static {
        DEFAULT_STATE = 0;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        Window w = getWindow();
        w.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        WindowManager.LayoutParams attributes = w.getAttributes();
        // setStatusBarColor has no visible effect while FLAG_TRANSLUCENT_STATUS is set, so the
        // flag is cleared before the transparent color is applied.
        attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        w.setAttributes(attributes);

        w.setStatusBarColor(Color.TRANSPARENT);
        setContentView(R.layout.activity_setting);

        ratingPreferences = getSharedPreferences("rating", MODE_PRIVATE);
        preferencesEditor = ratingPreferences.edit();

        gameLayout = findViewById(R.id.ll_game);
        gameLayout.setOnClickListener(new OpenLinkListener(this));
        findViewById(R.id.back).setOnClickListener(new SettingsBackListener(this));
        findViewById(R.id.rate_app).setOnClickListener(new RateUsListener(this));
        findViewById(R.id.share_app).setOnClickListener(new ShareAppListener(this));
        findViewById(R.id.privacypolicy)
                .setOnClickListener(new PrivacyPolicyListener(this));
        findViewById(R.id.feeedback).setOnClickListener(new OpenFeedbackListener(this));
        findViewById(R.id.cache_clear).setOnClickListener(new ClearCacheListener(this));

        // Retrofit client with a Gson converter
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl("https://api-host.example/api/");
        GsonConverterFactory converterFactory = GsonConverterFactory.create();
        retrofitBuilder.addConverterFactory(converterFactory);

        // enqueue runs the request asynchronously, so onCreate returns before any game data
        // arrives; GameAdCallback receives this activity to act on the response.
        retrofitBuilder.build().create(Game_Interface.class).gamedata().enqueue(new GameAdCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The size is recomputed each time the screen returns to the foreground, so it reflects
        // the current cache contents.
        updateCacheSize();
    }

    public final void updateCacheSize() {
        long totalSize = 0;

        totalSize += getDirectorySize(getCacheDir());
        // getExternalCacheDir can return null when shared storage is unavailable; getDirectorySize
        // treats null as 0 bytes.
        totalSize += getDirectorySize(getExternalCacheDir());

        TextView cacheSize = findViewById(R.id.cache);

        String str;
        // Zero is handled here because log10(0) is negative infinity and would break the unit
        // index below.
        if (totalSize <= 0)
            str = "0 Bytes";
        else {
            final String[] units = {"Bytes", "kB", "MB", "GB", "TB"};

            // Picks the 1024-power from the logarithm. For example, 1,500,000 gives 6.176 / 3.010
            // = 2.05, so index 2 and 1,500,000 / 1,048,576 = 1.43, shown as "1.4 MB". 1023 gives
            // 0.9999, so "1,023 Bytes".
            int digitGroups = (int) (Math.log10(totalSize) / Math.log10(1024));

            str = new DecimalFormat("#,##0.#")
                    .format(totalSize / Math.pow(1024, digitGroups)) + " "
                    + units[digitGroups];
        }
        cacheSize.setText(str);
    }

    /**
     * Deletes children before their directory because File.delete fails on a non-empty directory.
     * It stops at the first failure and returns false, leaving the remaining entries in place.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            for (String child : file.list()) {
                if (!deleteRecursively(new File(file, child)))
                    return false;
            }
        }
        return file.delete();
    }

    /**
     * Sums file lengths through all subdirectories. A null, missing or empty directory yields 0,
     * and entries that are neither files nor directories are skipped.
     */
    public long getDirectorySize(File dir) {
        long result = 0;

        if (dir != null && dir.exists() && dir.listFiles().length != 0) {
            for (File file : dir.listFiles()) {
                if (file != null && file.isDirectory()) {
                    result += getDirectorySize(file);
                } else if (file != null && file.isFile()) {
                    result += file.length();
                }
            }
        }
        return result;
    }
}
