/*
 * Keeps one wrapper around the "insta_login" preferences file for the whole process and reads or
 * writes one key at a time through it. Missing strings read as "" and missing booleans as false.
 * Writes go through apply(), so the in-memory values change at once while the write to disk
 * happens later.
 */
package videodownloader.hdvideodownloader.freevideodownloader.login;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Instagram session store: IsInstaLogin, Cookies, csrf, session_id and user_id, in one
 * preferences file. Missing strings read as "" because they are joined into cookie headers.
 */
public class SharePrefs {
    private static SharePrefs instance;
    private final Context appContext;
    private final SharedPreferences sharedPreferences;

    private SharePrefs(Context context) {
        this.appContext = context.getApplicationContext();
        this.sharedPreferences = appContext.getSharedPreferences("insta_login", Context.MODE_PRIVATE);
    }

    public static SharePrefs getInstance(Context context) {
        // The cached instance is compared by application context, so calls from different
        // activities of the same app share one instance. Only a different application context
        // rebuilds it.
        if (instance == null || instance.appContext != context.getApplicationContext()) {
            instance = new SharePrefs(context);
        }
        return instance;
    }

    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory map before returning, so a getString right after this in
        // the same process already sees the new value.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, Boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }
}
