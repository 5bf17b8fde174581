/*
 * Asks for the camera and external-storage read and write permissions, after putting a
 * camera-permission tip message on the callback.
 */
package com.ralvadex.personalcenter.tools;

import android.Manifest;
import android.app.Activity;

import com.ralvadex.libcommon.tools.DensityUtils2;
import com.ralvadex.personalcenter.R;

public class PermissionRequester {
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    public static void requestPermissions(Activity context, PermissionToastCallback callback) {
        if (callback != null) {
            callback.setMessage(DensityUtils2.getString(R.string.personcenter_get_camera_permission_tips));
            // The fully qualified name is needed because the library class has the same simple
            // name; with a null callback, no request is made.
            com.ralvadex.libcommon.permission.PermissionRequester.with(context).request(callback, PERMISSIONS);
        }
    }
}
