/*
 * Opens the multi-image picker from the More screen once read storage permission is granted, and
 * asks for that permission otherwise. In both cases the tap counts toward the shared interstitial
 * ad. The picker is set up through a Bundle and launched with request code 233 on the host
 * activity, so the selection comes back to that activity, not to the fragment.
 */
package app.home.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;

import app.util.AppUtils;
import java.util.Objects;

import p.a.a.l.state.EditorState;
import app.permissions.StoragePermissions;
import videodownloader.hdvideodownloader.freevideodownloader.basic_activity.ActivityHomeMain;
import videodownloader.hdvideodownloader.freevideodownloader.dp_download.MyApplication;
import videodownloader.hdvideodownloader.freevideodownloader.new_gallery.ActivityImagePicker;

public final class ImagePickerClickListener implements View.OnClickListener {
    public final MoreFragment fragment;

    public ImagePickerClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
        MoreFragment _fragment = fragment;
        // z records whether read storage permission is already granted.
        boolean z = false;
        Objects.requireNonNull(_fragment);
        // The counter is raised even when the tap only leads to a permission request.
        EditorState.imageIndex++;
        // pickerMode is a static in AppUtils set to 2 before the picker opens, and it keeps that
        // value until other code changes it.
        AppUtils.pickerMode = 2;
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Lets the user pick up to 9 images, with the preview and camera entry turned off.
        bundle.putInt("MAX_COUNT", 9);
        bundle.putBoolean("PREVIEW_ENABLED", false);
        bundle.putBoolean("SHOW_CAMERA", false);
        ComponentActivity activity = _fragment.getActivity();
        // 0 equals PackageManager.PERMISSION_GRANTED.
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == 0) {
            z = true;
        }

        if (!z) {
            // When permission is missing, it is requested with code 2 and the picker is not opened
            // in this call, so the user has to tap again after granting.
            androidx.core.app.ActivityCompat.requestPermissions(activity, StoragePermissions.PERMISSIONS, 2);
        }
        if (z) {
            intent.setClass(activity, ActivityImagePicker.class);
            intent.putExtras(bundle);
            // Called on the activity rather than the fragment, so request code 233 is delivered to
            // the activity's onActivityResult.
            activity.startActivityForResult(intent, 233);
        }
        // Show an interstitial ad every third click
        if (EditorState.imageIndex >= 3) {
            try {
                com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = ActivityHomeMain.interstitialAd;
                if (interstitialAd != null) {
                    Activity activity2 = _fragment.requireActivity();
                    interstitialAd.show(activity2);
                    MyApplication.appOpenManager.isShowingAd = Boolean.TRUE;
                    EditorState.imageIndex = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
