/*
 * Click handler for a MoreFragment that opens Activity_Whatsapp_Status, securing folder access
 * first on Android 11 and later. There, until the fragment's preferences hold check_permission
 * true, a tap only launches the system folder picker aimed at the WhatsApp statuses folder and
 * returns. Otherwise, and on older versions, it starts the status screen and applies the shared
 * interstitial pacing through EditorState.imageIndex, resetting it to 0 after a successful show.
 */
package app.home.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.view.View;

import java.io.File;

import p.a.a.l.state.EditorState;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_Whatsapp_Status;

// Listener that opens the WhatsApp statuses screen
public final class WhatsAppStatusClickListener implements View.OnClickListener {

    public final MoreFragment fragment;

    public WhatsAppStatusClickListener(MoreFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        boolean b = true;
        // Counted on every tap, including taps that only open the folder picker, so those taps
        // also move the counter toward 3 without showing an ad.
        EditorState.imageIndex++;

        Intent intent2;
        // Default statuses path, relative to primary storage and already percent-encoded (%2F for
        // a slash) for use inside a document URI.
        String str = "WhatsApp%2FMedia%2F.Statuses";
        String str2;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (!this.fragment.permission_share_pref.getBoolean("check_permission", false)) {

                /*
                    WE CHECK IF USER HAS NOT TAKEN PERMISSION ON HIS FILE MANAGER THEN
                    WE JUST RETURN FROM FRAGMENT FROM HERE AND ASK PERMISSION ON DIRECTORY.
                 */

                StorageManager storageManager = (StorageManager) this.fragment.requireActivity().getSystemService(Context.STORAGE_SERVICE);
                // When the statuses folder under Android/media exists, the encoded path is
                // switched to that location.
                if (new File(Environment.getExternalStorageDirectory() + File.separator + "Android/media/com.whatsapp/WhatsApp/Media/.Statuses").isDirectory()) {
                    str = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Intent createOpenDocumentTreeIntent = storageManager.getPrimaryStorageVolume().createOpenDocumentTreeIntent();
                    // The picker's INITIAL_URI extra is a tree-root URI. Turning /root/ into
                    // /document/ and appending %3A (an encoded colon) plus the path yields a
                    // document URI: for a root ending in /root/X, the result ends in
                    // /document/X%3AWhatsApp%2FMedia%2F.Statuses.
                    String replace = createOpenDocumentTreeIntent.getParcelableExtra("android.provider.extra.INITIAL_URI").toString().replace("/root/", "/document/");
                    str2 = replace + "%3A" + str;
                    intent2 = createOpenDocumentTreeIntent;
                } else {
                    str2 = str;
                    intent2 = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
                }
                intent2.putExtra("android.provider.extra.INITIAL_URI", Uri.parse(str2));
                // Read, write, prefix and persistable grants are requested so that the chosen tree
                // and everything under it can stay accessible after the picker closes.
                intent2.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent2.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                intent2.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                try {
                    // The picker's result goes back to the fragment under request code 1011; a
                    // launch failure is only logged, and in both cases the ad check and the reset
                    // are skipped.
                    this.fragment.startActivityForResult(intent2, 1011, (Bundle) null);
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            }

            /*
                IF PERMISSION GIVEN ON FILE MANAGER
             */
            Intent intent3 = new Intent(this.fragment.getActivity(), Activity_Whatsapp_Status.class);
            // Brings an existing instance forward instead of stacking a new one.
            intent3.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            this.fragment.startActivity(intent3);
            // Below 3 the counter is left as it is; the ad is tried from the third counted tap on.
            if (EditorState.imageIndex < 3) {
                return;
            }
            try {
                com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = ActivityHomeMain.interstitialAd;
                // A null ad returns before the reset at the end, so the counter stays at 3 or more
                // and later taps retry.
                if (interstitialAd == null) {
                    return;
                }
                interstitialAd.show(this.fragment.requireActivity());
            } catch (Exception e4) {
                e4.printStackTrace();
                return;
            }
        } else {
            // Up to Android 10 no folder grant is requested; the screen opens directly with the
            // same ad pacing.
            Intent intent4 = new Intent(this.fragment.getActivity(), Activity_Whatsapp_Status.class);
            intent4.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            this.fragment.startActivity(intent4);
            if (EditorState.imageIndex < 3) {
                return;
            }
            try {
                com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd2 = ActivityHomeMain.interstitialAd;
                if (interstitialAd2 == null) {
                    return;
                }
                interstitialAd2.show(this.fragment.requireActivity());
            } catch (Exception e5) {
                e5.printStackTrace();
                return;
            }
        }
        // Reached only after show returned normally in either branch; b is always true here.
        try {
            MyApplication.appOpenManager.isShowingAd = Boolean.valueOf(b);
            EditorState.imageIndex = 0;
        } catch (Exception e6) {
            e6.printStackTrace();
        }
    }
}
