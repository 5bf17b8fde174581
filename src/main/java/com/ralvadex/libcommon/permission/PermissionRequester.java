package com.ralvadex.libcommon.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks and requests runtime permissions for an activity. request asks for the missing ones
 * through a headless fragment and tells the callback onGranted (all of them) or onDenied (those
 * refused).
 */
public class PermissionRequester {

    private static final int REQUEST_CODE = 0x5E41;
    private static final String TAG = "PermissionRequester";

    private final Context context;

    private PermissionRequester(Context context) {
        this.context = context;
    }

    public static PermissionRequester with(Context context) {
        return new PermissionRequester(context);
    }

    public static PermissionRequester of(Context context) {
        return with(context);
    }

    public static PermissionRequester from(Context context) {
        return with(context);
    }

    private Activity activity() {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public boolean check(String... permissions) {
        if (permissions == null) return true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public boolean hasPermission(String... permissions) {
        return check(permissions);
    }

    public boolean hasPermissions(String... permissions) {
        return check(permissions);
    }

    /**
     * True when one of the permissions is refused and the system will not ask again.
     */
    public boolean isPermanentlyDenied(String... permissions) {
        Activity activity = activity();
        if (activity == null || permissions == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED
                    && !activity.shouldShowRequestPermissionRationale(permission)) {
                return true;
            }
        }
        return false;
    }

    public void request(PermissionCallback callback, String... permissions) {
        List<String> all = permissions == null ? new ArrayList<String>() : Arrays.asList(permissions);
        Activity activity = activity();
        if (check(permissions) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || activity == null) {
            if (check(permissions)) {
                if (callback != null) callback.onGranted(new ArrayList<>(all));
            } else if (callback != null) {
                callback.onDenied(missing(permissions));
            }
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.setRetainInstance(true);
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    private List<String> missing(String... permissions) {
        List<String> list = new ArrayList<>();
        if (permissions == null) return list;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                list.add(permission);
            }
        }
        return list;
    }

    /**
     * Asks once it is attached and removes itself when the answer comes.
     */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionCallback callback;
        private boolean asked;

        @Override
        public void onResume() {
            super.onResume();
            if (!asked && permissions != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                asked = true;
                requestPermissions(permissions, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            if (requestCode != REQUEST_CODE) return;
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                if (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(names[i]);
                } else {
                    denied.add(names[i]);
                }
            }
            if (callback != null) {
                if (denied.isEmpty()) callback.onGranted(granted);
                else callback.onDenied(denied);
            }
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }
    }
}
