/*
 * Fragment for the extra-tools screen. onCreateView inflates the layout and wires each tool card
 * to its own click listener, which receives this fragment. It also requests one native ad and
 * passes NativeAdLoadedListener the frame layout meant to hold it. When the nativeAd field is set,
 * onDestroy releases it. On Android versions above Q, onActivityResult handles request code 1011,
 * where the user has picked a folder. The chosen tree is checked against one expected URI before
 * its read permission is persisted, it is saved to preferences, and the status activity opens.
 */
package app.home.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import videodownloader.hdvideodownloader.freevideodownloader.R;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.whatsapp_module.Activity_Whatsapp_Status;

public class MoreFragment extends Fragment {

    /**
     * Read only in onDestroy, where the null check covers the case where no ad was ever assigned.
     */
    public NativeAd nativeAd;
    /**
     * Backs the "permission" preferences file; its editor records that folder access was granted.
     */
    public SharedPreferences permission_share_pref;
    public SharedPreferences.Editor permisssion_editor;

    public MoreFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        // The editor is kept as a field because onActivityResult writes "check_permission" through it later.
        permission_share_pref = requireContext().getSharedPreferences("permission", Context.MODE_PRIVATE);
        permisssion_editor = permission_share_pref.edit();
        // Makes the card view draw in software instead of with hardware acceleration.
        view.findViewById(R.id.cv).setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.findViewById(R.id.setting).setOnClickListener(new SettingsClickListener(this));
        view.findViewById(R.id.facebook).setOnClickListener(new FacebookPagerClickListener(this));
        view.findViewById(R.id.whatsapp).setOnClickListener(new WhatsAppStatusClickListener(this));
        view.findViewById(R.id.dpcreater).setOnClickListener(new ScrollableTabsClickListener(this));
        view.findViewById(R.id.dpdownload).setOnClickListener(new OpenSearchListener(this));
        view.findViewById(R.id.hashtag).setOnClickListener(new HashTagClickListener(this));
        view.findViewById(R.id.captio).setOnClickListener(new CaptionsClickListener(this));
        view.findViewById(R.id.grid).setOnClickListener(new GridHomeClickListener(this));
        view.findViewById(R.id.collage).setOnClickListener(new ImagePickerClickListener(this));
        view.findViewById(R.id.stylish_font).setOnClickListener(new FontClickListener(this));
        view.findViewById(R.id.browser).setOnClickListener(new BrowserClickListener(this));
        view.findViewById(R.id.twitter).setOnClickListener(new TwitterClickListener(this));


        final FrameLayout reLayout = view.findViewById(R.id.frmlay);
        // An empty ad unit id skips ad loading entirely. Any exception from building or starting
        // the loader is printed, so the screen still appears without an ad.
        if (!MyApplication.getAdmobNativeId().equals("")) {
            try {
                final Context newContext = requireContext();
                String videothumnil = MyApplication.getAdmobNativeId();
                AdLoader adLoader = new AdLoader.Builder(newContext, videothumnil)
                        .forNativeAd(new NativeAdLoadedListener(this, reLayout)).build();
                adLoader.loadAd(new AdRequest.Builder().build());
            } catch (Exception e5) {
                e5.printStackTrace();
            }
        }
        return view;
    }

    // Marks the fragment teardown as handled and releases the loaded native ad
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null)
            nativeAd.destroy();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only newer Android versions take this path; on Q and below, the result is passed to
        // super and nothing else happens.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            if (requestCode == 1011) {
                if (resultCode == Activity.RESULT_OK) {
                    // The picked tree arrives as the intent data. The match is an exact string
                    // comparison, so any other folder, or the same folder with different encoding,
                    // gets the toast instead.
                    Uri treeUri = data.getData();
                    String folder_path_of_Status = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2F.Statuses";
                    if (treeUri.toString().equals(folder_path_of_Status)) {
                        try {
                            // Persisting read permission lets the saved URI stay usable in later
                            // sessions. If this fails, the error is printed and the URI is still
                            // saved.
                            requireContext().getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Saves the tree URI string and sets check_permission, both through
                        // apply(), so the writes finish asynchronously while the status activity
                        // is already being started.
                        SharedPreferences whatsapp_pref = requireContext().getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor sp_Editor_whatsapp = whatsapp_pref.edit();
                        sp_Editor_whatsapp.putString("whatsapp", treeUri.toString());
                        sp_Editor_whatsapp.apply();
                        permisssion_editor.putBoolean("check_permission", true);
                        permisssion_editor.apply();
                        Intent intent = new Intent(requireContext(), Activity_Whatsapp_Status.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(requireContext(), "You Give Wrong Folder Permission", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }

}
