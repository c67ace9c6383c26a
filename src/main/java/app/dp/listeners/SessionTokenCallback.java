/*
 * Volley success listener that reads the "s" field of a JSON response, decrypts it with Decryptor
 * and saves it in default preferences as "pull2". The image screen then goes on to
 * fetchInstagramPage whether or not the save happened.
 */
package app.dp.listeners;

import android.preference.PreferenceManager;

import org.json.JSONObject;

import app.ui.prompts.Decryptor;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPImageShow;

public final class SessionTokenCallback implements com.android.volley.Response.Listener {

    public final ActivityDPImageShow activity;

    public SessionTokenCallback(final ActivityDPImageShow activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object json) {
        JSONObject response = (JSONObject) json;
        try {
            String x1 = response.getString("s");
            String x2 = "";
            // A value of one character or none skips decryption, leaving x2 empty.
            if (x1.length() > 1) {
                x2 = new String(new Decryptor().decrypt(x1.trim()));
            }
            if (x2.length() > 1) {
                // commit() writes synchronously, so the value is stored before fetchInstagramPage
                // is called.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("pull2", x2.trim()).commit();
            }
            activity.fetchInstagramPage();
        } catch (Exception ex) {
            // Failures, such as a missing "s" or a decrypt error, still move on to the page fetch.
            activity.fetchInstagramPage();
        }
    }
}
