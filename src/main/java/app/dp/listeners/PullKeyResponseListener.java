/*
 * Volley listener on the loading screen that reads field s from a JSON response and decrypts it
 * with Decryptor. If the result is longer than one character, it is stored, trimmed, under the
 * pull2 preference. Whether parsing and decryption succeed or fail, the listener then calls
 * fetchUserWithCookie.
 */
package app.dp.listeners;

import android.preference.PreferenceManager;

import org.json.JSONObject;

import app.ui.prompts.Decryptor;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.activities.ActivityDPLoading;

public final class PullKeyResponseListener implements com.android.volley.Response.Listener {
    public final ActivityDPLoading activity;

    public PullKeyResponseListener(ActivityDPLoading activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object obj) {
        final JSONObject response = (JSONObject) obj;
        try {
            String encoded = response.getString("s");
            String decoded = "";
            // A value of length 0 or 1 skips decryption and leaves decoded empty, so nothing is
            // stored.
            if (encoded.length() > 1) {
                decoded = new String(new Decryptor().decrypt(encoded.trim()));
            }
            // Keep the decrypted value for later requests
            if (decoded.length() > 1) {
                // commit() writes the preference synchronously on the calling thread.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("pull2", decoded.trim()).commit();
            }
            activity.fetchUserWithCookie();
        } catch (Exception e) {
            activity.fetchUserWithCookie();
        }
    }
}
