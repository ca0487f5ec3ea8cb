/*
 * request checks each permission, then either answers at once or adds a RequestFragment that asks
 * the system and reports through the same listener. The listener and the permission list live in
 * the fragment's fields, not in its arguments, so they exist only in the instance that request
 * created.
 */
package cn.bm.zacx.acp;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions through a headless fragment added to the activity, so the
 * activity itself needs no onRequestPermissionsResult. Permissions that are already granted are
 * not asked again; when all are granted the listener hears at once.
 */
public class PermissionRequester {

    private static final String TAG = "cn.bm.zacx.acp.PermissionRequester";
    /**
     * Lets the fragment ignore results that carry any other request code.
     */
    private static final int REQUEST_CODE = 0x21;

    public static void request(FragmentActivity activity, PermissionListener listener, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When every permission is already granted, onGranted runs before request returns and no
        // fragment is added.
        if (missing.isEmpty()) {
            listener.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        fragment.permissions = missing.toArray(new String[0]);
        // Added without a view under TAG; commitAllowingStateLoss lets this run even after the
        // activity has saved its state.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        PermissionListener listener;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Re-created by the system without a caller: nobody waits for a result.
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            List<String> denied = new ArrayList<>();
            // grantResults is matched to permissions by index, so camera granted and location
            // refused gives onDenied with only location.
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(permissions[i]);
                }
            }
            // Removed before the listener runs, so each fragment reports once and does not stay
            // attached.
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                listener.onGranted();
            } else {
                listener.onDenied(denied);
            }
        }
    }
}
