// Stand-in for florent37 runtime-permission (not served by the registries): the called members only.
// ask() checks the permissions; those not yet granted are requested through a headless fragment,
// and the accepted or denied callbacks run with the result.
package com.github.florent37.runtimepermission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.florent37.runtimepermission.callbacks.AcceptedCallback;
import com.github.florent37.runtimepermission.callbacks.DeniedCallback;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public class RuntimePermission {
    private static final String TAG = "PERMISSION_FRAGMENT_WEEEEE";
    private static final int REQUEST_CODE = 23;

    private final Reference<FragmentActivity> activityReference;
    private final List<String> permissionsToRequest = new ArrayList<>();
    private final List<AcceptedCallback> acceptedCallbacks = new ArrayList<>();
    private final List<DeniedCallback> deniedCallbacks = new ArrayList<>();

    public RuntimePermission(FragmentActivity activity) {
        this.activityReference = new WeakReference<>(activity);
    }

    public RuntimePermission request(List<String> permissions) {
        permissionsToRequest.clear();
        if (permissions != null) {
            permissionsToRequest.addAll(permissions);
        }
        return this;
    }

    public RuntimePermission onAccepted(AcceptedCallback callback) {
        if (callback != null) {
            acceptedCallbacks.add(callback);
        }
        return this;
    }

    public RuntimePermission onDenied(DeniedCallback callback) {
        if (callback != null) {
            deniedCallbacks.add(callback);
        }
        return this;
    }

    public void ask() {
        FragmentActivity activity = activityReference.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : new LinkedHashSet<>(permissionsToRequest)) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            onResult(new ArrayList<>(new LinkedHashSet<>(permissionsToRequest)), new ArrayList<String>());
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.owner = this;
        fragment.permissions = missing.toArray(new String[0]);
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    void onResult(List<String> accepted, List<String> denied) {
        PermissionResult result = new PermissionResult(this, accepted, denied);
        if (denied.isEmpty()) {
            for (AcceptedCallback callback : acceptedCallbacks) {
                callback.onAccepted(result);
            }
        } else {
            // Every refusal comes here, including one the user asked never to be shown again;
            // unlike the library, which sends those to separate forever-denied callbacks, this
            // stub has no such callbacks.
            for (DeniedCallback callback : deniedCallbacks) {
                callback.onDenied(result);
            }
        }
    }

    /** Headless fragment that asks the system and hands the answer back. */
    public static class PermissionFragment extends Fragment {
        RuntimePermission owner;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions != null) {
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE || owner == null) {
                return;
            }
            List<String> accepted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    accepted.add(names[i]);
                } else {
                    denied.add(names[i]);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            owner.onResult(accepted, denied);
        }
    }
}
